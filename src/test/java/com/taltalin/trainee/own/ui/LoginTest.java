/*
 * Tests the ways of logging in, starting from a logged-out own tab. With phone and SMS code, the
 * test checks the empty-field messages, the phone format rules, and the resend button's 180-second
 * countdown, which advances on the main looper's clock. With WeChat, each login is followed by
 * binding a phone, which leads to either the profile guide or Home. askCode types a phone, taps
 * the code button and waits for the sent toast; StandInServer.smsCode gives back the code issued
 * for that phone.
 */
package com.taltalin.trainee.own.ui;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.taltalin.sdk.bean.UserMessage;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.standin.StandInServer;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.OwnScreens;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.taltalin.trainee.own.OwnScreens.nextStarted;
import static com.taltalin.trainee.own.OwnScreens.open;
import static com.taltalin.trainee.own.OwnScreens.tap;
import static com.taltalin.trainee.own.OwnScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        // No login here: every test starts logged out.
        AppTestSupport.startHost();
    }

    private static Activity loginScreen() throws Exception {
        // On the logged-out own tab, tapping R.id.name opens the login screen.
        return open(OwnScreens.ownTab(), R.id.name);
    }

    private static void askCode(Activity login, String phone) throws Exception {
        type(login, R.id.user_account_edit, phone);
        // Clearing the toasts first means the wait below ends only on this request's toast, not on
        // one shown by an earlier call.
        ShadowToast.reset();
        tap(login, R.id.get_validate_code);
        AppTestSupport.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        Activity login = loginScreen();
        // With the phone field empty, the tap is refused with a toast and no wait is needed.
        tap(login, R.id.get_validate_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        askCode(login, "13800000001");
        tap(login, R.id.btn_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        // The code is read from StandInServer for this phone, so it matches what the server
        // issued.
        type(login, R.id.versioncode_edit, StandInServer.smsCode("13800000001"));
        tap(login, R.id.btn_login);
        AppTestSupport.idleUntil(login::isFinishing);
        assertEquals("HomeActivity", nextStarted());
        UserBean saved = DataSupport.findLast(UserBean.class);
        assertEquals("林小飞", saved.getNick_name());
        assertEquals(1001, BaseApplication.user.getMy_id());
        // The three weight records are stored locally by the time login finishes, while the user's
        // three messages arrive later and are waited for.
        assertEquals(3, DataSupport.findAll(WeightRecords.class).size());
        AppTestSupport.idleUntil(() -> DataSupport.findAll(UserMessage.class).size() == 3);
    }

    @Test
    public void phoneFormat() throws Exception {
        Activity login = loginScreen();
        // The bad inputs are 10 digits, a second digit of 2, a first digit of 2, and a trailing
        // letter; each failure message names the input.
        for (String bad : new String[]{"1380000000", "12800000001", "23800000001", "1380000000a"}) {
            type(login, R.id.user_account_edit, bad);
            tap(login, R.id.get_validate_code);
            assertEquals(bad, "手机号格式不正确", ShadowToast.getTextOfLatestToast());
        }
        // A second digit of 9 is accepted, and the server has issued a code for it.
        askCode(login, "19900000000");
        assertTrue(StandInServer.smsCode("19900000000") != null);
    }

    @Test
    public void codeButtonCountsDownFrom180() throws Exception {
        Activity login = loginScreen();
        TextView button = login.findViewById(R.id.get_validate_code);
        askCode(login, "13800000001");
        // Right after the code is sent, the button reads 180 seconds and is disabled.
        assertEquals("180秒后可重发", button.getText().toString());
        assertFalse(button.isEnabled());
        // Each loop step advances the main looper by one second, counting 179 down to 1, and the
        // button stays disabled throughout.
        for (int left = 179; left > 0; left--) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(left + "秒后可重发", button.getText().toString());
        }
        assertFalse(button.isEnabled());
        // The 180th second resets the label and enables the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    /**
     * Tapping WeChat opens BindPhoneActivity. The helper then runs the same SMS code steps there,
     * taps next and waits for that screen to finish.
     */
    private static Activity bindAfterWeChat(Activity login, String phone) throws Exception {
        tap(login, R.id.wechat);
        Activity bind = AppTestSupport.awaitNext();
        assertEquals("BindPhoneActivity", bind.getClass().getSimpleName());
        askCode(bind, phone);
        type(bind, R.id.versioncode_edit, StandInServer.smsCode(phone));
        tap(bind, R.id.next);
        AppTestSupport.idleUntil(bind::isFinishing);
        return bind;
    }

    @Test
    public void weChatLoginThenBindAPhone() throws Exception {
        // a new WeChat identity bound to a new phone: the profile guide, and nothing opens over it
        bindAfterWeChat(loginScreen(), "13900000010");
        // A new WeChat identity bound to a new phone opens ImproveDataActivity.
        assertEquals("ImproveDataActivity", nextStarted());
        // After all pending requests are answered, no second screen has been started.
        AppTestSupport.requestsAnswered();
        assertNull(nextStarted());
        assertEquals("13900000010", DataSupport.findLast(UserBean.class).getPhone());

        // another one bound to the seed trainee's phone: Home with the trainee's data
        System.setProperty("trainee.wechat.openid", "openid-of-1001");
        try {
            // a new login screen logs the user out: the requests still on their way get their answers first
            AppTestSupport.requestsAnswered();
            // LoginActivity is built directly, since this part needs only the login screen.
            bindAfterWeChat(AppTestSupport.build(LoginActivity.class).setup().get(), "13800000001");
            // Binding to the seed phone brings that account's three weight records into the local
            // tables.
            AppTestSupport.idleUntil(() -> DataSupport.findAll(WeightRecords.class).size() == 3);
            assertEquals("HomeActivity", nextStarted());
            assertEquals(1001, DataSupport.findLast(UserBean.class).getMy_id());

            // the identity now logs straight in
            AppTestSupport.requestsAnswered();
            Activity login = AppTestSupport.build(LoginActivity.class).setup().get();
            // A single WeChat tap now logs in and opens Home, with no bind screen.
            tap(login, R.id.wechat);
            AppTestSupport.idleUntil(login::isFinishing);
            assertEquals("HomeActivity", nextStarted());
            assertEquals(1001, BaseApplication.user.getMy_id());
        } finally {
            System.clearProperty("trainee.wechat.openid");
        }
    }
}
