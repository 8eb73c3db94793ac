/*
 * Drives the first-login profile guide under Robolectric, screen by screen, from the login that
 * opens it up to Home. Each step is reached through next, which taps the screen's tv_next and
 * starts whatever activity that tap queued, so the screens chain only in the order the app
 * launches them. The first test checks what the guide saves locally with LitePal and what the
 * server returns afterwards. The second test builds screens on their own to reach each screen's
 * input checks. Both tests log in the same phone number, after startHost has run.
 */
package com.taltalin.trainee.guide;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.guide.activity.BodyBuildExperienceActivity;
import com.taltalin.trainee.guide.activity.BodyBuildGoblActivity;
import com.taltalin.trainee.guide.activity.CharacteristicsActivity;
import com.taltalin.trainee.guide.activity.HeightAndWeightActivity;
import com.taltalin.trainee.guide.activity.ImproveDataActivity;
import com.taltalin.trainee.guide.activity.TargetWeightActivity;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.record.bean.TargetWeight;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.taltalin.trainee.AppTestSupport.awaitNext;
import static com.taltalin.trainee.AppTestSupport.confirm;
import static com.taltalin.trainee.AppTestSupport.drag;
import static com.taltalin.trainee.AppTestSupport.tap;
import static com.taltalin.trainee.AppTestSupport.turn;
import static com.taltalin.trainee.AppTestSupport.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ProfileGuideTest {

    /**
     * The last four digits show up in the default nickname the server gives a new user (用户0101 in
     * the first test).
     */
    private static final String PHONE = "13900000101";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /** A new phone logs in on the login screen; its profile is not filled, so the guide opens. */
    private static Activity loginNewUser() throws Exception {
        AppTestSupport.logIn(PHONE);
        Activity guide = awaitNext();
        // Fails at once if the profile already counts as filled, since every later step assumes
        // the guide's first screen.
        assertTrue(guide instanceof ImproveDataActivity);
        return guide;
    }

    /**
     * Works because each guide screen uses the same tv_next id; startNext then launches and
     * returns the activity that the tap queued.
     */
    private static Activity next(Activity screen) {
        tap(screen.findViewById(R.id.tv_next));
        return AppTestSupport.startNext();
    }

    @Test
    public void guideFillsTheProfileAndOpensHome() throws Exception {
        Activity screen = loginNewUser();
        // A fresh profile shows defaults: a nickname built from the phone number and a preset
        // birth date.
        assertTrue(AppTestSupport.texts(screen).containsAll(Arrays.asList("用户0101", "1990年1月1日")));
        ((EditText) screen.findViewById(R.id.name_edit)).setText("小明");
        tap(screen.findViewById(R.id.date_layout));
        // The wheels are indexed year, month, day. The label comes out zero-padded, so 6月 and 15日
        // give 1992年06月15日, and the date is saved as 1992-06-15.
        turn(wheels().get(0), "1992年");
        turn(wheels().get(1), "6月");
        turn(wheels().get(2), "15日");
        confirm();
        assertTrue(AppTestSupport.texts(screen).contains("1992年06月15日"));
        // Choosing this option is what stores sex as 1 in the check below.
        tap(screen.findViewById(R.id.ll_man));

        screen = next(screen);
        assertTrue(screen instanceof CharacteristicsActivity);
        // ll_3, ll_1 and ll_5 pick options that are saved as their label text, not as indexes; the
        // check below expects 中度活动, 减脂 and 一周两三次.
        tap(screen.findViewById(R.id.ll_3));
        screen = next(screen);
        assertTrue(screen instanceof BodyBuildGoblActivity);
        tap(screen.findViewById(R.id.ll_1));
        screen = next(screen);
        assertTrue(screen instanceof BodyBuildExperienceActivity);
        tap(screen.findViewById(R.id.ll_5));
        screen = next(screen);
        assertTrue(screen instanceof HeightAndWeightActivity);
        // The drags show one unit is 1 cm on the height ruler and 0.1 kg on the weight ruler: 175
        // + 5 = 180, and 80.0 - 25 × 0.1 = 77.5.
        assertTrue(AppTestSupport.texts(screen).containsAll(Arrays.asList("175", "80.0")));
        drag(screen.findViewById(R.id.rv_height), 5);
        drag(screen.findViewById(R.id.rv_weight), -25);
        assertTrue(AppTestSupport.texts(screen).containsAll(Arrays.asList("180", "77.5")));

        screen = next(screen);
        assertTrue(screen instanceof TargetWeightActivity);
        // The target ruler starts at the current weight, so -75 units give 77.5 - 7.5 = 70.0. The
        // weekly loss is left untouched, and the server later reports it as 0.5.
        drag(screen.findViewById(R.id.rv_target), -75);
        // Home is started only after the asynchronous save, so the test idles until a start is
        // queued instead of using next.
        tap(screen.findViewById(R.id.tv_next));
        AppTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default of true means this passes only if the guide set isUpdateApp to false
        // explicitly.
        assertFalse(home.getBooleanExtra("isUpdateApp", true));

        // findLast reads the newest LitePal row, and filled_out turns 1 once the guide completes.
        UserBean user = DataSupport.findLast(UserBean.class);
        assertEquals(1, user.getFilled_out());
        assertEquals("小明|1992-06-15|1|中度活动|减脂|一周两三次|180", user.getNick_name() + "|" + user.getBirth() + "|"
                + user.getSex() + "|" + user.getCareer() + "|" + user.getPurpose() + "|" + user.getExperience() + "|" + user.getHeight());
        TargetWeight target = DataSupport.findLast(TargetWeight.class);
        // Current weight, target and a first weight record are all saved from the 77.5 kg picked
        // on the height and weight screen.
        assertEquals(77.5f, target.getCurrentWeight(), 0.01f);
        assertEquals(70f, target.getTargetWeight(), 0.01f);
        assertEquals(77.5f, DataSupport.findLast(WeightRecords.class).getWeight(), 0.01f);

        // The server must agree: the fitness data holds the same weight record and a plan from
        // 77.5 to 70.0 at 0.5 a week.
        JSONObject fitness = AppTestSupport.fetch(screen, "https://api.example:4000/fitness/get_fitness_data").getJSONObject("fitness_data");
        assertEquals(77.5, fitness.getJSONArray("weight_records").getJSONObject(0).getDoubleValue("weight"), 0.01);
        JSONObject plan = fitness.getJSONObject("plan");
        assertEquals("77.5|70.0|0.5", plan.get("current_weight") + "|" + plan.get("goal") + "|" + plan.get("week_reduce"));
        // Logging in again reads the profile back from the server, which shows the guide uploaded
        // it and did not only save it locally.
        UserBean again = AppTestSupport.login(screen, PHONE);
        assertEquals("小明|1992-06-15|1|中度活动|减脂|一周两三次|180|1", again.getNick_name() + "|" + again.getBirth() + "|"
                + again.getSex() + "|" + again.getCareer() + "|" + again.getPurpose() + "|" + again.getExperience() + "|"
                + again.getHeight() + "|" + again.getFilled_out());
    }

    @Test
    public void guideScreensCheckWhatIsEntered() throws Exception {
        // Logs in without the login screen; the guide screens below are built directly instead of
        // being reached through the chain.
        AppTestSupport.login(AppTestSupport.build(Activity.class).setup().get(), PHONE);
        // Built on their own, these three steps have no earlier choice, so next is refused with a
        // toast asking to go back a step.
        for (Class<? extends Activity> step : Arrays.asList(CharacteristicsActivity.class, BodyBuildGoblActivity.class,
                BodyBuildExperienceActivity.class)) {
            tap(AppTestSupport.build(step).setup().get().findViewById(R.id.tv_next));
            assertEquals("请返回上一步操作", ShadowToast.getTextOfLatestToast());
        }
        Activity screen = AppTestSupport.build(ImproveDataActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.name_edit)).setText("");
        tap(screen.findViewById(R.id.tv_next));
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        ((EditText) screen.findViewById(R.id.name_edit)).setText("小红");
        assertTrue(next(screen) instanceof CharacteristicsActivity);

        screen = AppTestSupport.build(HeightAndWeightActivity.class).setup().get();
        // Built directly, this screen shows 165 and 55.0, not the 175 and 80.0 seen in the guide
        // chain.
        assertTrue(AppTestSupport.texts(screen).containsAll(Arrays.asList("165", "55.0")));
        tap(screen.findViewById(R.id.tv_next));
        // Building from the intent the tap queued, not a blank one, is what hands the target
        // screen the 55.0 kg.
        screen = AppTestSupport.build(TargetWeightActivity.class, shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()).setup().recreate().get(); // turned: it keeps the weight it read
        // The target starts equal to the current 55.0, and the first check rejects a goal that is
        // not lower.
        tap(screen.findViewById(R.id.tv_next));
        assertEquals("目标体重不能大于等于您的原始体重", ShadowToast.getTextOfLatestToast());
        // -3 units give 54.7, a 0.3 kg goal, which is below the weekly loss still at 0.5, so the
        // second check fires.
        drag(screen.findViewById(R.id.rv_target), -3);
        tap(screen.findViewById(R.id.tv_next));
        assertEquals("每周减重不能超过您的减重目标", ShadowToast.getTextOfLatestToast());
        // -5 units take the weekly loss from 0.5 to 0.0, which the third check rejects.
        drag(screen.findViewById(R.id.rv_week), -5);
        tap(screen.findViewById(R.id.tv_next));
        assertEquals("每周减重不能为零", ShadowToast.getTextOfLatestToast());
        // None of the rejected taps started Home or uploaded a plan.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(AppTestSupport.fetch(screen, "https://api.example:4000/fitness/get_fitness_data")
                .getJSONObject("fitness_data").containsKey("plan"));
        // +3 gives 0.3 a week, equal to the goal. That passes, since only a weekly loss above the
        // goal was refused.
        drag(screen.findViewById(R.id.rv_week), 3);
        tap(screen.findViewById(R.id.tv_next));
        assertTrue(awaitNext() instanceof HomeActivity);
        JSONObject plan = AppTestSupport.fetch(screen, "https://api.example:4000/fitness/get_fitness_data")
                .getJSONObject("fitness_data").getJSONObject("plan");
        assertEquals("55.0|54.7|0.3", plan.get("current_weight") + "|" + plan.get("goal") + "|" + plan.get("week_reduce"));
    }
}
