/*
 * Tests the own tab itself. Logged out, it shows 登录, and tapping the name opens the login screen.
 * Logged in, it shows the user's nickname and phone, and each row opens its screen. An UPDATE_INFO
 * event on EventBus refreshes both the nickname and the avatar.
 */
package com.taltalin.trainee.own.ui;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.own.OwnScreens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static com.taltalin.trainee.own.OwnScreens.nextStarted;
import static com.taltalin.trainee.own.OwnScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class OwnFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    @Test
    public void profileTabShowsTheUserAndOpensItsScreens() throws Exception {
        HomeActivity home = OwnScreens.ownTab();
        // With no login in setUp, the tab is in its logged-out state.
        assertTrue(AppTestSupport.texts(home).contains("登录"));
        tap(home, R.id.name);
        assertEquals("LoginActivity", nextStarted());

        AppTestSupport.login(OwnScreens.context(), "13800000001");
        // The tab is rebuilt after logging in so that it reads the new user.
        home = OwnScreens.ownTab();
        List<String> texts = AppTestSupport.texts(home);
        assertTrue(texts.toString(), texts.contains("林小飞") && texts.contains("13800000001"));
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i]. nextStarted
        // takes each intent off the queue, so each check sees only its own tap.
        int[] rows = {R.id.basic_edit, R.id.card, R.id.iv_photo, R.id.iv_report, R.id.iv_bodydata, R.id.record_layout, R.id.user_setting};
        String[] screens = {"UserInfoActivity", "CardActivity", "OwnPhotoActivity", "HealthReportActivity", "MeasureDataActivity", "DietDisplayActivity", "OwnSettingActivity"};
        for (int i = 0; i < rows.length; i++) {
            tap(home, rows[i]);
            assertEquals(screens[i], nextStarted());
        }

        // the UPDATE_INFO event refreshes the tab; with no avatar the bundled default image shows
        BaseApplication.user.setNick_name("小飞");
        BaseApplication.user.setAvatar("");
        EventBus.getDefault().post(new BaseEventbusParams(BaseEventbusParams.UPDATE_INFO, BaseApplication.user));
        // Runs the work that the event posted to the main looper before the tab's texts are read.
        AppTestSupport.idle();
        assertTrue(AppTestSupport.texts(home).contains("小飞"));
        final ImageView header = home.findViewById(R.id.user_header);
        // A RoundedDrawable shows that the image loader's rounded displayer has set the header
        // image; loading is asynchronous, so the test polls.
        AppTestSupport.idleUntil(() -> header.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
    }
}
