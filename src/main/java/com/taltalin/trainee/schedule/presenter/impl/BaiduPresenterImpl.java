/*
 * Wraps the Baidu LocationClient. The constructor configures the client, registers one listener
 * and starts it, so locating begins as soon as an instance exists. Each usable fix overwrites the
 * static myLocation, which all instances share, and every non-null result is also passed to the
 * listener. calcDistance measures from that last fix.
 */
package com.taltalin.trainee.schedule.presenter.impl;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.schedule.presenter.IBaiduPresenter;

/**
 * 百度定位：构造时开始定位，每次定位结果记入myLocation并通知监听者
 */
public class BaiduPresenterImpl implements IBaiduPresenter {

    /**
     * 最近一次定位的位置，尚未定位时为null
     */
    public static LatLng myLocation;

    private LocationClient locationClient;

    public BaiduPresenterImpl(Context context, final LocationCompleteListener listener) {
        // The client gets the application context, so it keeps no reference to the caller's
        // context.
        locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                int locType = location.getLocType();
                // Only GPS, network and offline fixes move myLocation. Other result types leave
                // the previous fix in place but still reach the listener.
                if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                        || locType == BDLocation.TypeOffLineLocation) {
                    myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                }
                if (listener != null) {
                    listener.locationComplete(location);
                }
            }
        });
        locationClient.start();
    }

    @Override
    public void requestLocation() {
        // Asks a running client for a new fix, or starts a stopped client as the constructor does.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    @Override
    public double calcDistance(LatLng latLng) {
        // If either point is missing, the result is Integer.MAX_VALUE, so an unknown distance
        // compares as the farthest.
        if (latLng == null || myLocation == null) {
            return Integer.MAX_VALUE;
        }
        return HealthUtils.calcDistance(myLocation.latitude, myLocation.longitude, latLng.latitude, latLng.longitude);
    }
}
