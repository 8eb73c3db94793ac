/*
 * Checks, under Robolectric, the weight-recording flow started from the record tab's "record
 * weight" button. The logged-in case opens the record screen, takes two photos through the capture
 * and preview screens, nudges the ruler one step, saves, and then follows the new weight into the
 * local database, the tab, its month chart, the health dashboard, the photo album and the data
 * kept after the next fetch. The logged-out case checks that the ruler clamps to 30.0–150.0 and
 * that saving and taking photos show the login tip without starting anything or storing anything.
 */
package com.taltalin.trainee.record.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.own.ui.activity.OwnPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.taltalin.trainee.AppTestSupport.text;
import static com.taltalin.trainee.record.RecordTestSupport.chart;
import static com.taltalin.trainee.AppTestSupport.drag;
import static com.taltalin.trainee.record.RecordTestSupport.fetch;

import static com.taltalin.trainee.record.RecordTestSupport.recordTab;
import static com.taltalin.trainee.record.RecordTestSupport.showTab;
import static com.taltalin.trainee.record.RecordTestSupport.stored;
import static com.taltalin.trainee.record.RecordTestSupport.surfaceReady;
import static com.taltalin.trainee.AppTestSupport.tap;
import static com.taltalin.trainee.record.RecordTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Both tests share the host started in setUp and depend on whatever the seed data stores for the
 * seed trainee.
 */
@RunWith(AppTestRunner.class)
public class RecordWeightActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each one starts from the state AppTestSupport.startHost() sets
        // up and not from the previous test's screens.
        AppTestSupport.startHost();
    }

    @Test
    public void recordsTheWeightWithFrontAndSidePhotos() throws Exception {
        View tab = recordTab();
        // The tab's context is the HomeActivity; it is kept to switch tabs and search its
        // fragments at the end of the test.
        HomeActivity home = (HomeActivity) tab.getContext();
        tap(tab.findViewById(R.id.tv_recordweight));
        Activity record = AppTestSupport.startNext();
        assertEquals(71.5f, value(record, R.id.rulerview), 0f); // the last weight
        tap(record.findViewById(R.id.iv_takepic));
        Activity capture = AppTestSupport.startNext();
        surfaceReady(capture);
        // Two captures are made; the saved record later holds both a front photo and a side photo
        // file.
        tap(capture.findViewById(R.id.iv_capture));
        tap(capture.findViewById(R.id.iv_capture));
        tap(AppTestSupport.startNext().findViewById(R.id.tv_use)); // the preview's "使用照片"
        // Using the photo finishes this record screen, and a new one is started in its place; the
        // next line picks up that new screen.
        assertTrue(record.isFinishing());
        record = AppTestSupport.startNext();
        assertEquals("已拍摄", text(record, R.id.tv_take_pic));
        // One ruler step moves 71.5 to 71.6, so a step is 0.1 kg.
        drag(record.findViewById(R.id.rulerview), 1);
        assertEquals("71.6", text(record, R.id.tv_value));
        tap(record.findViewById(R.id.tv_save));
        // Saving finishes the screen only after its work completes, so the test idles until then
        // before it reads the toast and the database.
        AppTestSupport.idleUntil(record::isFinishing);
        assertEquals("记录成功", ShadowToast.getTextOfLatestToast());

        String today = HealthDateUtils.getFormatDate();
        WeightRecords saved = DataSupport.findLast(WeightRecords.class);
        assertEquals(today, saved.getDate());
        assertEquals(71.6f, saved.getWeight(), 0f);
        assertTrue(saved.getFront_photo().endsWith("weight_front.jpg"));
        assertTrue(saved.getSide_photo().endsWith("weight_profile.jpg"));
        assertEquals("71.6kg", text(tab, R.id.tv_brandnew_weight));
        // Lost weight is the plan's start weight minus the newest record: 74.2 - 71.6 = 2.6.
        assertEquals("2.6", text(tab, R.id.tv_subtracted_weigth));
        // chart(tab, 50) maps a day of the month to a weight; today's day must now map to the new
        // 71.6.
        assertEquals(Float.valueOf(71.6f), chart(tab, 50).get(HealthDateUtils.getDay(today)));
        // Only HealthFragment instances are checked. If none is attached, this loop makes no
        // assertion.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (fragment instanceof com.taltalin.trainee.health.ui.fragment.HealthFragment)
                assertEquals("71.6kg", text(fragment.getView(), R.id.tv_weight)); // the dashboard
        // Bottom item 4 holds the photo button, which opens the album screen.
        AppTestSupport.tab(home, 4);
        tap(home.findViewById(R.id.iv_photo));
        Activity album = AppTestSupport.startNext();
        assertTrue(album instanceof OwnPhotoActivity);
        assertEquals(View.GONE, album.findViewById(R.id.head_layout).getVisibility()); // today's photos are in

        // what the server kept, through the app's next fetch (the open tab is refreshed by it)
        fetch(home);
        // fetch has replaced the local rows with the server's, so the newest row is taken as the
        // last one in the list.
        List<WeightRecords> all = DataSupport.findAll(WeightRecords.class);
        WeightRecords kept = all.get(all.size() - 1);
        assertEquals(today, kept.getDate());
        assertEquals(71.6f, kept.getWeight(), 0f);
        // endsWith allows the server's photo path to carry a prefix before the path that was
        // stored locally.
        assertTrue(kept.getFront_photo().endsWith(saved.getFront_photo()));
        assertTrue(kept.getSide_photo().endsWith(saved.getSide_photo()));
        // After the fetch, the chart pages around page 50 must match what is stored for them.
        for (int page = 49; page <= 51; page++)
            assertEquals(stored(page), chart(tab, page));
    }

    @Test
    public void savingAndPhotosNeedALoginAndTheRulerKeepsItsRange() throws Exception {
        // home(null) opens Home with no user logged in.
        View tab = showTab(AppTestSupport.home(null));
        tap(tab.findViewById(R.id.tv_recordweight));
        Activity record = AppTestSupport.startNext();
        // With no stored weight, the ruler starts at 60.
        assertEquals(60f, value(record, R.id.rulerview), 0f); // no weight stored
        // 400 steps down from 60 would give 20.0, but the ruler stops at 30.0; 2000 steps up from
        // 30.0 would give 230.0, but it stops at 150.0.
        drag(record.findViewById(R.id.rulerview), -400);
        assertEquals("30.0", text(record, R.id.tv_value));
        drag(record.findViewById(R.id.rulerview), 2000);
        assertEquals("150.0", text(record, R.id.tv_value));
        String tip = RuntimeEnvironment.getApplication().getString(R.string.common_login_tip);
        for (int id : new int[]{R.id.tv_save, R.id.iv_takepic}) {
            // The shadow dialog is reset so that the dialog read next comes from this tap and not
            // from the tap before it.
            ShadowDialog.reset();
            tap(record.findViewById(id));
            assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(tip));
        }
        // Neither tap may open a screen, store a record or close the record screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, DataSupport.findAll(WeightRecords.class).size());
        assertTrue(!record.isFinishing());
    }
}
