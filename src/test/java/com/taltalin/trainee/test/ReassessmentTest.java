/*
 * Walks the four re-assessment steps from the health report (birth date wheels, waist, height and
 * weight rulers, then target and weekly loss) and checks that the results reach the local tables,
 * the in-memory user and the server's fitness data, and come back on a later login. A second test
 * builds the last step directly from a 70 kg TestInfo to hit its three validation toasts, then
 * repeats it on the same day. spin moves the date wheels with touch events, and drag moves the
 * rulers, each step of which is 0.1 as the traced numbers below show.
 */
package com.taltalin.trainee.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taltalin.sdk.bean.WaistRecords;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.activity.HealthReportActivity;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.record.bean.TargetWeight;
import com.taltalin.trainee.test.activity.TestFourActivity;
import com.taltalin.trainee.test.brean.TestInfo;
import com.taltalin.trainee.test.view.DatePicker;
import com.taltalin.trainee.test.view.LoopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.taltalin.trainee.AppTestSupport.awaitNext;
import static com.taltalin.trainee.AppTestSupport.drag;
import static com.taltalin.trainee.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ReassessmentTest {

    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /** Drags a wheel of the date picker up by whole rows, slowly enough that it does not fling, and lets it settle. */
    private static void spin(LoopView wheel, int rows) {
        // A row is taken as a fifth of the wheel's height, and a negative offset moves the finger
        // up; e.g. a 500 px wheel and 4 rows give dy = -400.
        float dy = -rows * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 100 + dy, 0));
        // A second move to the same point 900 ms later brings the velocity to zero, so the release
        // does not fling the wheel past the intended row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 100 + dy, 0));
        // Lets the wheel's settling finish before its value is read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reassessmentUpdatesProfileRecordsAndTarget() throws Exception {
        AppTestSupport.logIn(PHONE);
        // The login started Home; awaiting it yields that screen.
        HomeActivity home = (HomeActivity) awaitNext();
        tap(home.findViewById(R.id.ll_report));
        Activity report = AppTestSupport.startNext();
        assertTrue(report instanceof HealthReportActivity);
        tap(report.findViewById(R.id.rtv_test_again));

        Activity one = AppTestSupport.startNext();
        DatePicker picker = one.findViewById(R.id.datepicker);
        // From 1990-01-01, spinning year by 1, month by 4 and day by 19 rows gives 1991-05-20.
        assertEquals("1990-01-01", picker.getCurrDateValues());
        spin((LoopView) picker.getChildAt(0), 1);
        spin((LoopView) picker.getChildAt(1), 4);
        spin((LoopView) picker.getChildAt(2), 19);
        assertEquals("1991-05-20", picker.getCurrDateValues());
        tap(one.findViewById(R.id.tv_next));
        Activity two = AppTestSupport.startNext();
        // The waist is left at its shown 80.0, which is the waist record checked later.
        assertTrue(AppTestSupport.texts(two).contains("80.0"));
        tap(two.findViewById(R.id.tv_next));
        Activity three = AppTestSupport.startNext();
        assertTrue(AppTestSupport.texts(three).containsAll(Arrays.asList("175.0", "71.5")));
        // At 0.1 per step, height 175.0 + 30 gives 178 and weight 71.5 - 15 gives 70.0.
        drag(three.findViewById(R.id.rv_height), 30);
        drag(three.findViewById(R.id.rv_weight), -15);
        tap(three.findViewById(R.id.tv_next));
        Activity four = AppTestSupport.startNext();
        // The target starts at the current 70.0, so -40 gives 66.0; the weekly loss starts at 0.1,
        // so +4 gives 0.5.
        drag(four.findViewById(R.id.rv_target), -40);
        drag(four.findViewById(R.id.rv_week), 4);
        assertTrue(AppTestSupport.texts(four).containsAll(Arrays.asList("66.0", "0.5")));
        tap(four.findViewById(R.id.tv_next));

        // Finishing the last step shows this toast and closes the report and all four steps.
        AppTestSupport.idleUntil(() -> "测评完成".equals(ShadowToast.getTextOfLatestToast()));
        for (Activity screen : Arrays.asList(report, one, two, three, four))
            assertTrue(screen.isFinishing());
        UserBean user = DataSupport.findLast(UserBean.class);
        assertEquals("1991-05-20|178", user.getBirth() + "|" + user.getHeight());
        assertEquals(178, BaseApplication.user.getHeight());
        assertEquals(70f, DataSupport.findLast(WeightRecords.class).getWeight(), 0.01f);
        assertEquals(80f, DataSupport.findLast(WaistRecords.class).getWaist(), 0.01f);
        TargetWeight target = DataSupport.findLast(TargetWeight.class);
        assertEquals("70.0|66.0|0.5", target.getCurrentWeight() + "|" + target.getTargetWeight() + "|" + target.getWeekWeight());

        // The server's copy must hold the same waist, weight and plan as the local tables, with
        // the new records last.
        JSONObject fitness = AppTestSupport.fetch(home, "https://api.example:4000/fitness/get_fitness_data").getJSONObject("fitness_data");
        JSONArray waists = fitness.getJSONArray("waist_records");
        assertEquals(80, waists.getJSONObject(waists.size() - 1).getDoubleValue("waist"), 0.01);
        JSONArray weights = fitness.getJSONArray("weight_records");
        assertEquals(70, weights.getJSONObject(weights.size() - 1).getDoubleValue("weight"), 0.01);
        JSONObject plan = fitness.getJSONObject("plan");
        assertEquals("70.0|66.0|0.5", plan.get("current_weight") + "|" + plan.get("goal") + "|" + plan.get("week_reduce"));
        // A fresh login reloads the profile, so the new birth date and height must have reached
        // the server.
        UserBean again = AppTestSupport.login(home, PHONE);
        assertEquals("1991-05-20|178", again.getBirth() + "|" + again.getHeight());
    }

    @Test
    public void lastStepChecksTargetAndWeeklyLoss() throws Exception {
        AppTestSupport.login(AppTestSupport.build(Activity.class).setup().get(), PHONE);
        TestInfo info = new TestInfo();
        info.setWeight(70f);
        Bundle b = new Bundle();
        b.putSerializable("testInfo", info);
        Activity four = AppTestSupport.build(TestFourActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), TestFourActivity.class).putExtras(b)).setup().get();
        // The target starts equal to the current weight, which the first tap must reject.
        assertTrue(AppTestSupport.texts(four).containsAll(Arrays.asList("70.0", "0.1")));
        View next = four.findViewById(R.id.tv_next);
        tap(next);
        assertEquals("目标体重不能大于等于您的当前体重", ShadowToast.getTextOfLatestToast());
        // Week 0.1 - 0.1 = 0.0, the zero-loss case.
        drag(four.findViewById(R.id.rv_week), -1);
        tap(next);
        assertEquals("每周减重不能为零", ShadowToast.getTextOfLatestToast());
        // Target 70.0 - 0.3 = 69.7 allows 0.3 kg of loss; week 0.0 + 0.5 = 0.5 exceeds it.
        drag(four.findViewById(R.id.rv_target), -3);
        drag(four.findViewById(R.id.rv_week), 5);
        tap(next);
        assertEquals("每周减重不能大于您的减重目标", ShadowToast.getTextOfLatestToast());
        assertTrue(!four.isFinishing());
        // Week 0.5 - 0.2 = 0.3 equals the allowed loss, which is accepted.
        drag(four.findViewById(R.id.rv_week), -2);
        tap(next);
        AppTestSupport.idleUntil(() -> four.isFinishing());
        assertEquals("测评完成", ShadowToast.getTextOfLatestToast());
        assertEquals(69.7f, DataSupport.findLast(TargetWeight.class).getTargetWeight(), 0.01f);

        // a second re-assessment on the same day keeps one weight for the day, as the server does
        Activity again = AppTestSupport.build(TestFourActivity.class, four.getIntent()).setup().get();
        // A new screen from the same intent starts again at 70.0 and 0.1, so these drags give the
        // accepted 69.7 and 0.3.
        drag(again.findViewById(R.id.rv_target), -3);
        drag(again.findViewById(R.id.rv_week), 2);
        tap(again.findViewById(R.id.tv_next));
        AppTestSupport.idleUntil(again::isFinishing);
        // Both runs saved a weight for today, yet only one row may remain for the date.
        assertEquals(1, DataSupport.where("date = ?", HealthDateUtils.getFormatDate()).find(WeightRecords.class).size());
    }
}
