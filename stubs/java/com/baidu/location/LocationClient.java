// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location): there is no location device, so
// every fix is a GPS fix of the position and city given by the system properties trainee.location.lat,
// trainee.location.lng and trainee.location.city (defaults: 39.915, 116.404, 北京市). Fixes reach the registered
// listeners on the main thread, one after start() and one after each requestLocation() while started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        if (!started) {
            started = true;
            deliver();
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks for one more fix; 0 when it is on its way, 1 when the client is not started.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliver();
        return 0;
    }

    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = new BDLocation();
                location.setLocType(BDLocation.TypeGpsLocation);
                location.setLatitude(Double.parseDouble(System.getProperty("trainee.location.lat", "39.915")));
                location.setLongitude(Double.parseDouble(System.getProperty("trainee.location.lng", "116.404")));
                location.setCity(System.getProperty("trainee.location.city", "北京市"));
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }
}
