package com.taltalin.trainee.record;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.adapter.WeightPagerAdapter;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.main.ui.activity.SplashActivity;
import com.taltalin.trainee.record.ui.fragment.RecordFragment;
import com.zkk.view.rulerview.RulerView;

import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.TreeMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The record tab as a trainee reaches it, and what a user does there: taps, ruler drags, the camera's surface.
 */
public class RecordTestSupport {
    public static final String PHONE = "13800000001";

    /** A tap, then the main looper run as the device runs it between taps. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the ruler by whole steps (one step per 10dp; positive steps raise the value). */
    public static void drag(View ruler, int steps) {
        float x = 5000, dx = -steps * 10 * ruler.getResources().getDisplayMetrics().density;
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static float value(Activity activity, int ruler) {
        return ((RulerView) activity.findViewById(ruler)).getValue();
    }

    /** The app started to Home, on a device where the user allowed storage (Home asks for it otherwise). */
    public static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAYED));
        return (HomeActivity) AppTestSupport.startNext();
    }

    /** Taps Home's bottom item 3; the record tab's view. */
    public static View showTab(HomeActivity home) {
        tap(((ViewGroup) home.findViewById(R.id.bottomNavigatorView)).getChildAt(3));
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (fragment instanceof RecordFragment)
                return fragment.getView();
        throw new AssertionError("no record tab");
    }

    /** Home's record tab after the seed trainee logged in and his fitness data loaded, as the login screen does. */
    public static View recordTab() throws Exception {
        HomeActivity home = home();
        AppTestSupport.login(home, PHONE);
        return showTab(fetch(home));
    }

    /** The app's fetch of the fitness data from the server (stored locally, then Home restarted). */
    public static HomeActivity fetch(Activity from) throws Exception {
        new SDKInterfacesImpl(from).getFitnessData();
        AppTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return (HomeActivity) AppTestSupport.startNext();
    }

    /** The device creating the camera preview's surface. */
    public static void surfaceReady(Activity capture) {
        SurfaceView preview = (SurfaceView) ((ViewGroup) capture.findViewById(R.id.camera_preview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
    }

    /** The points of the weight chart's month page (day -> kg). */
    public static TreeMap<Integer, Float> chart(View tab, int page) {
        WeightPagerAdapter adapter = (WeightPagerAdapter) ((ViewPager) tab.findViewById(R.id.viewpager)).getAdapter();
        LineChart chart = adapter.getViews().get(page).findViewById(R.id.linechart);
        TreeMap<Integer, Float> points = new TreeMap<>();
        if (chart.getData() != null) {
            ILineDataSet set = chart.getData().getDataSets().get(0);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                points.put((int) e.getX(), e.getY());
            }
        }
        return points;
    }

    /** The weights stored for the month of a chart page: each day's last record. */
    public static TreeMap<Integer, Float> stored(int page) {
        TreeMap<Integer, Float> points = new TreeMap<>();
        for (WeightRecords w : DataSupport.where("date like ?", HealthDateUtils.getDate(page) + "%").find(WeightRecords.class))
            points.put(HealthDateUtils.getDay(w.getDate()), w.getWeight());
        return points;
    }
}
