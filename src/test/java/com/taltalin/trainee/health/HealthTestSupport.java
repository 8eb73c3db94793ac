package com.taltalin.trainee.health;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.main.ui.service.StepService;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of this area's tests: the app from its launcher to Home, a trainee logged in as the login screen does
 * it (fitness data and messages fetched, Home restarted), steps counted by the step service.
 */
public class HealthTestSupport {

    /**
     * Home after the seeded trainee logged in, as LoginActivity.loginSucceed goes on for a filled profile: the Home
     * that asked ends, both dashboards (the ended one heard updateUserInfo) loaded with today's diet.
     */
    public static HomeActivity dashboard() throws Exception {
        HomeActivity home = AppTestSupport.home(null);
        AppTestSupport.login(home, "13800000001");
        UserPresenterImpl presenter = new UserPresenterImpl(home);
        presenter.getMessage();
        presenter.getFitnessData();
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null && loaded(home));
        HomeActivity next = (HomeActivity) AppTestSupport.startNext();
        AppTestSupport.idleUntil(() -> loaded(next));
        return next;
    }

    private static boolean loaded(HomeActivity home) {
        return resOf(AppTestSupport.fragment(home, HealthFragment.class).getView().findViewById(R.id.iv_breakfast).getBackground()) == R.mipmap.exits_norecords;
    }

    /** Walks n steps today: two readings of the step counter n apart. */
    public static void walk(int n) {
        final StepService[] service = {null};
        Application app = RuntimeEnvironment.getApplication();
        app.bindService(new Intent(app, StepService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((StepService.StepBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        count(service[0], 5000, 5000 + n);
    }

    /** The step counter's readings, as the device hands them to the service. */
    public static void count(StepService service, float... readings) {
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        for (float v : readings)
            service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{v}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row naming the given food or sport (R.id.tv_food_name). */
    public static View row(ListView list, String name) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_food_name);
            if (t != null && name.equals(t.getText().toString()))
                return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** The page on screen: the pager's child laid out for its current item. */
    public static View page(ViewPager pager) throws Exception {
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem())
                return pager.getChildAt(i);
        throw new AssertionError("no page shown");
    }

    public static int resOf(Drawable d) {
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }
}
