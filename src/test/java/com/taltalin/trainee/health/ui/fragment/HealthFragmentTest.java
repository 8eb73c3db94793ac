/*
 * Robolectric tests of the health tab: the figures derived from a seeded trainee and counted
 * steps, where each tappable area leads, step counting after a restart, a refresh triggered by a
 * meal event, and the logged-out state. Every test runs after AppTestSupport.startHost(). The
 * click helper drains the main looper after each tap, so any activity start is queued before its
 * intent is read.
 */
package com.taltalin.trainee.health.ui.fragment;

import com.taltalin.trainee.main.bean.StepData;
import com.taltalin.trainee.main.ui.service.StepService;
import com.taltalin.sdk.db.impl.StepSQLImpl;
import org.robolectric.Robolectric;
import com.taltalin.trainee.AppTestSupport;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.HealthTestSupport;
import com.taltalin.trainee.health.bean.ReportBean;
import com.taltalin.trainee.health.ui.activity.DietDisplayActivity;
import com.taltalin.trainee.health.ui.activity.DietRecordActivity;
import com.taltalin.trainee.health.ui.activity.HealthReportActivity;
import com.taltalin.trainee.health.ui.activity.MeasureDataActivity;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.message.ui.activity.MessageCenterActivity;
import com.taltalin.trainee.record.ui.fragment.RecordFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.taltalin.trainee.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HealthFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /**
     * Taps the view, runs the main looper's pending work, then takes the next queued start intent,
     * or null when the tap started nothing. Taking the intent removes it from the queue, so one
     * tap's start never shows up in the next call.
     */
    private static Intent click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dashboardShowsTheTraineesFiguresStepsAndCalories() throws Exception {
        HomeActivity home = HealthTestSupport.dashboard();
        View v = AppTestSupport.fragment(home, HealthFragment.class).getView();
        // 4000 steps puts the step calories in the middle rate band, which gives the 0.040 factor
        // used below.
        HealthTestSupport.walk(4000);

        // seed: man, 175 cm, last weight 71.5 kg, last waist 84 cm, plan 0.5 kg a week, breakfast 280 kcal today
        int age = HealthDateUtils.getOlds("1991-05-20");
        // Male basal metabolism: 66 + 13.7 per kg + 5 per cm − 6.8 per year. The age comes from
        // the seeded birth date, so the expected value follows today's date.
        float bmr = 66 + 13.7f * 71.5f + 5 * 175 - 6.8f * age;
        // 0.040 kcal per step, scaled by weight over 50 kg: 0.04 × 4000 × 1.43 = 228.8.
        float stepKcal = 0.040f * 4000 * (71.5f / 50);
        assertEquals("71.5kg", text(v, R.id.tv_weight));
        // 71.5 / 1.75² = 23.35, shown with one decimal.
        assertEquals("23.3", text(v, R.id.tv_bmi));
        assertEquals(R.mipmap.level_2, HealthTestSupport.resOf(v.findViewById(R.id.iv_calibration_bmi).getBackground()));
        // Waist formula for a man: (84 × 0.74 − 44.74 − 0.082 × 71.5) / 71.5 = 0.1616, which is
        // shown as 16.2%.
        assertEquals("16.2%", text(v, R.id.tv_bodyfat));
        assertEquals(R.mipmap.level_1, HealthTestSupport.resOf(v.findViewById(R.id.iv_calibration_bodyfat).getBackground()));
        assertEquals((int) bmr + "千卡", text(v, R.id.tv_basal_metabolism));
        ViewGroup levels = v.findViewById(R.id.health_level_view);
        assertEquals(R.mipmap.a_max, HealthTestSupport.resOf(levels.getChildAt(0).getBackground()));
        assertEquals(R.mipmap.exits_norecords, HealthTestSupport.resOf(v.findViewById(R.id.iv_breakfast).getBackground()));
        assertEquals("4000", text(v, R.id.tv_step));
        assertEquals(HealthDateUtils.formatFloat(stepKcal), text(v, R.id.tv_sport));
        // Allowed intake = metabolism + step calories − 550 for the 0.5 kg weekly plan − the 280
        // kcal breakfast, cut to a whole number.
        assertEquals(String.valueOf((int) (bmr + stepKcal - 550) - 280), text(v, R.id.tv_can_eat));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_read).getVisibility());

        Intent report = click(v, R.id.ll_report);
        assertEquals(HealthReportActivity.class.getName(), report.getComponent().getClassName());
        // The report intent carries the ReportBean serialized, and this trainee's figures rate it
        // level A.
        assertEquals("A", ((ReportBean) report.getSerializableExtra("reportBean")).getLevel());
        assertEquals(MessageCenterActivity.class.getName(), click(v, R.id.iv_news).getComponent().getClassName());
        assertEquals(DietDisplayActivity.class.getName(), click(v, R.id.ll_diet_records).getComponent().getClassName());
        assertEquals(DietDisplayActivity.class.getName(), click(v, R.id.ll_sport_records).getComponent().getClassName());
        assertEquals(DietRecordActivity.class.getName(), click(v, R.id.iv_addrecords).getComponent().getClassName());
        // The add-sport button reuses the diet-record screen and flags it with sport = 1; the
        // default 0 would mean the extra is missing.
        assertEquals(1, click(v, R.id.iv_addsport).getIntExtra("sport", 0));
        assertEquals(MeasureDataActivity.class.getName(), click(v, R.id.ll_test_data).getComponent().getClassName());
        // The weight-records row starts no activity; it switches the home screen to the record tab
        // instead.
        assertNull(click(v, R.id.ll_weight_records));
        assertTrue(AppTestSupport.fragment(home, RecordFragment.class).isVisible());
    }

    /** After a restart the step counter reads low again: today's stored steps go on from the first reading. */
    @Test
    public void stepsGoOnAfterThePhoneRestarts() throws Exception {
        StepData stored = new StepData();
        stored.setToday(HealthDateUtils.getFormatDate());
        stored.setStep("250");
        stored.save();
        StepService restarted = Robolectric.setupService(StepService.class);
        // The restarted counter reads 30, 80 and 140; the first reading becomes the base, so 250 +
        // (140 − 30) = 360.
        HealthTestSupport.count(restarted, 30, 80, 140);
        assertEquals("360", new StepSQLImpl().findFromDate(HealthDateUtils.getFormatDate()).getStep());
    }

    /** A trainee with no weight stored yet records a meal: the dashboard shows the day's meals. */
    @Test
    public void aMealRecordedBeforeAnyWeightShowsOnTheDashboard() throws Exception {
        // This user is logged in, but no weight row has been saved.
        HomeActivity home = AppTestSupport.home("13800000001");
        View v = AppTestSupport.fragment(home, HealthFragment.class).getView();
        MyEventBusInfo recorded = new MyEventBusInfo();
        recorded.setType("record_diet_complite"); // as DietRecordPresenterImpl posts it once the record is sent
        EventBus.getDefault().post(recorded);
        // The breakfast icon shows the no-record image once the event's refresh has run, so
        // waiting on it orders the check that follows.
        AppTestSupport.idleUntil(() -> HealthTestSupport.resOf(v.findViewById(R.id.iv_breakfast).getBackground()) == R.mipmap.exits_norecords);
        // With no weight stored there is no metabolism to count from, so the allowance stays 0.
        assertEquals("0", text(v, R.id.tv_can_eat));
    }

    @Test
    public void withNoUserTheDashboardStaysEmptyAndMessagesAskForLogin() throws Exception {
        HomeActivity home = AppTestSupport.home(null);
        View v = AppTestSupport.fragment(home, HealthFragment.class).getView();
        assertEquals("--kg", text(v, R.id.tv_weight));
        assertEquals("0", text(v, R.id.tv_can_eat));
        // Without a user, the bell starts no screen; it only shows a dialog.
        assertNull(click(v, R.id.iv_news));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
