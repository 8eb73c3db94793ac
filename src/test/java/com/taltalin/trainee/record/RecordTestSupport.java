package com.taltalin.trainee.record;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.adapter.WeightPagerAdapter;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.record.ui.fragment.RecordFragment;
import com.zkk.view.rulerview.RulerView;

import org.litepal.crud.DataSupport;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.TreeMap;

/**
 * The record tab as a trainee reaches it, and what a user does there: taps, ruler drags, the camera's surface.
 */
public class RecordTestSupport {
    public static final String PHONE = "13800000001";

    /** The value at the ruler's middle line. */
    public static float value(Activity activity, int ruler) throws Exception {
        Field value = RulerView.class.getDeclaredField("value");
        value.setAccessible(true);
        return value.getFloat(activity.findViewById(ruler));
    }

    /** Taps Home's bottom item 3; the record tab's view. */
    public static View showTab(HomeActivity home) {
        AppTestSupport.tab(home, 3);
        return AppTestSupport.fragment(home, RecordFragment.class).getView();
    }

    /** Home's record tab after the seed trainee logged in and his fitness data loaded, as the login screen does. */
    public static View recordTab() throws Exception {
        HomeActivity home = AppTestSupport.home(null);
        AppTestSupport.login(home, PHONE);
        return showTab(fetch(home));
    }

    /** The app's fetch of the fitness data from the server (stored locally, then Home restarted). */
    public static HomeActivity fetch(Activity from) throws Exception {
        new SDKInterfacesImpl(from).getFitnessData();
        return (HomeActivity) AppTestSupport.awaitNext();
    }

    /** The device creating the camera preview's surface. */
    public static void surfaceReady(Activity capture) {
        SurfaceView preview = (SurfaceView) ((ViewGroup) capture.findViewById(R.id.camera_preview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
    }

    /** The points of the weight chart's month page (day -> kg). */
    public static TreeMap<Integer, Float> chart(View tab, int page) throws Exception {
        WeightPagerAdapter adapter = (WeightPagerAdapter) ((ViewPager) tab.findViewById(R.id.viewpager)).getAdapter();
        LineChart chart = adapter.getViews().get(page).findViewById(R.id.linechart);
        Field field = LineChart.class.getDeclaredField("data");
        field.setAccessible(true);
        LineData data = (LineData) field.get(chart);
        TreeMap<Integer, Float> points = new TreeMap<>();
        if (data != null) {
            ILineDataSet set = data.getDataSets().get(0);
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
