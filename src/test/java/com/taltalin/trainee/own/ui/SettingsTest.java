/*
 * Tests the settings screen and logging out. Logged out, settings shows 登录, security does nothing,
 * and exit opens login. Logged in, each row opens its screen. Confirming logout finishes Home and
 * settings, deletes the local user and its records, and makes the old token fail. Other tests
 * cover the WeChat bind and unbind steps in account security, checked against wx_login. They also
 * cover feedback with text and photos whose uploads can be fetched back, the help topics with
 * their web page, and the version shown on the about screen.
 */
package com.taltalin.trainee.own.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taltalin.sdk.bean.ArmRecords;
import com.taltalin.sdk.bean.ChestRecords;
import com.taltalin.sdk.bean.FatRecords;
import com.taltalin.sdk.bean.HipRecords;
import com.taltalin.sdk.bean.LegRecords;
import com.taltalin.sdk.bean.MuscleRecords;
import com.taltalin.sdk.bean.ThighRecords;
import com.taltalin.sdk.bean.WaistRecords;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.standin.StandInServer;
import com.taltalin.support.utils.PictureUtils;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.own.OwnScreens;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.ui.activity.LoginActivity;
import com.taltalin.trainee.record.bean.TargetWeight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import okhttp.OkHttpUtils;
import okhttp3.Request;
import okhttp3.Response;

import static com.taltalin.trainee.own.OwnScreens.nextStarted;
import static com.taltalin.trainee.own.OwnScreens.open;
import static com.taltalin.trainee.own.OwnScreens.tap;
import static com.taltalin.trainee.own.OwnScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    private static Activity settings() throws Exception {
        return open(OwnScreens.ownTab(), R.id.user_setting);
    }

    /**
     * Posts only the given token to get_course_cards and returns the reply's error_code as a
     * string; the tests expect "7" once the token has been logged out.
     */
    private static String errorCodeOf(String token) throws Exception {
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("access_token", token);
        return JSON.parseObject(AppTestSupport.post(OwnScreens.context(), "https://fitness-api.example:4000/order/get_course_cards", params)).getString("error_code");
    }

    @Test
    public void settingsAndLogout() throws Exception {
        Activity settings = settings();
        assertEquals("登录", ((TextView) settings.findViewById(R.id.tv_status)).getText().toString());
        // Logged out, the account security row starts nothing.
        tap(settings, R.id.rl_account_safe);
        assertNull(nextStarted());
        tap(settings, R.id.rl_exit);
        assertEquals("LoginActivity", nextStarted());

        // logIn returns the screen it logs in through, and waiting for that screen to finish means
        // the login is complete.
        AppTestSupport.idleUntil(AppTestSupport.logIn("13800000001")::isFinishing);
        String token = BaseApplication.user.getAccess_token();
        HomeActivity home = OwnScreens.ownTab();
        settings = open(home, R.id.user_setting);
        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.tv_status)).getText().toString());
        // rows and screens are parallel arrays, tapped and checked in the same order.
        int[] rows = {R.id.rl_advice_rep, R.id.rl_about_us, R.id.rl_account_safe, R.id.rl_help_book};
        String[] screens = {"FeedbackActivity", "OwnAboutActivity", "OwnSecurityActivity", "HelpActivity"};
        for (int i = 0; i < rows.length; i++) {
            tap(settings, rows[i]);
            assertEquals(screens[i], nextStarted());
        }
        tap(settings, R.id.rl_exit);
        // In the logout sheet, choosePhoto confirms the logout; btn_cancel dismisses the sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
        AppTestSupport.idleUntil(home::isFinishing);
        assertTrue(settings.isFinishing());
        assertNull(DataSupport.findLast(UserBean.class));
        assertEquals("7", errorCodeOf(token));
        // the app started again is logged out, and its report is a guest's
        HomeActivity guest = OwnScreens.ownTab();
        assertTrue(AppTestSupport.texts(guest).contains("登录"));
        // On tab 0, the report started for a guest carries no reportBean extra.
        AppTestSupport.tab(guest, 0);
        tap(guest, R.id.ll_report);
        assertNull(AppTestSupport.startNext().getIntent().getSerializableExtra("reportBean"));
    }

    @Test
    public void logoutWipesTheLocalUserData() throws Exception {
        // These are the local tables that logging out must empty.
        Class<?>[] tables = {UserBean.class, WeightRecords.class, ArmRecords.class, ChestRecords.class, LegRecords.class, ThighRecords.class,
                FatRecords.class, HipRecords.class, MuscleRecords.class, WaistRecords.class, TargetWeight.class};
        AppTestSupport.idleUntil(AppTestSupport.logIn("13800000001")::isFinishing);
        // Each table holds data after login, so a zero count later shows a wipe rather than an
        // empty start.
        for (Class<?> table : tables)
            assertTrue(table.getSimpleName(), DataSupport.findAll(table).size() > 0);
        // cancelling the sheet keeps everything
        Activity settings = settings();
        tap(settings, R.id.rl_exit);
        // Cancelling leaves the single UserBean row and the in-memory user in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        AppTestSupport.idle();
        assertEquals(1, DataSupport.findAll(UserBean.class).size());
        assertNotNull(BaseApplication.user);

        tap(settings, R.id.rl_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
        AppTestSupport.idleUntil(settings::isFinishing);
        for (Class<?> table : tables)
            assertEquals(table.getSimpleName(), 0, DataSupport.findAll(table).size());
        assertNull(BaseApplication.user);

        // the login screen opened while logged in (a lapsed session) logs out quietly
        AppTestSupport.idleUntil(AppTestSupport.logIn("13800000002")::isFinishing);
        String token = BaseApplication.user.getAccess_token();
        // Just creating and setting up the login screen, with nothing tapped, removes the user.
        AppTestSupport.build(LoginActivity.class).setup();
        assertEquals(0, DataSupport.findAll(UserBean.class).size());
        assertNull(BaseApplication.user);
        // The server call that invalidates the token runs asynchronously, so the test polls until
        // the old token is refused.
        AppTestSupport.idleUntil(() -> "7".equals(errorCodeOf(token)));
    }

    @Test
    public void accountSecurityBindsAndUnbindsWeChat() throws Exception {
        AppTestSupport.login(OwnScreens.context(), "13800000001");
        Activity security = open(settings(), R.id.rl_account_safe);
        TextView weChat = security.findViewById(R.id.tv_wechat);
        assertEquals("13800000001", ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());
        // The phone shows, and WeChat reads 未绑定 before any binding.
        assertEquals("未绑定", weChat.getText().toString());

        // One tap binds WeChat; the test waits for the label to change, then checks the toast and
        // the stored wechat value.
        tap(security, R.id.rl_bind_wx);
        AppTestSupport.idleUntil(() -> "已绑定".equals(weChat.getText().toString()));
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(DataSupport.findLast(UserBean.class).getWechat().length() > 0);
        Map<String, Object> wx = new java.util.HashMap<>();
        wx.put("verify_code", "wx-test-openid-0001");
        // The test expects the bind to have used the identity that this verify_code logs in as, so
        // wx_login returns account 1001.
        assertEquals(1001, JSON.parseObject(AppTestSupport.post(security, "https://fitness-api.example:4000/users/wx_login", wx)).getJSONObject("profile").getIntValue("my_id"));

        // Once bound, the same row asks for confirmation before unbinding, and choosePhoto
        // confirms.
        tap(security, R.id.rl_bind_wx);
        assertEquals("确定要解绑该微信吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
        AppTestSupport.idleUntil(() -> "未绑定".equals(weChat.getText().toString()));
        // Unbinding stores an empty wechat value, and wx_login for that identity returns no
        // profile.
        assertEquals("", DataSupport.findLast(UserBean.class).getWechat());
        assertNull(JSON.parseObject(AppTestSupport.post(security, "https://fitness-api.example:4000/users/wx_login", wx)).getJSONObject("profile"));
    }

    @Test
    public void feedbackWithPhotos() throws Exception {
        AppTestSupport.login(OwnScreens.context(), "13800000001");
        // Two 8x8 PNG files are written to a cache folder whose path is published in a system
        // property, which is cleared in finally.
        File gallery = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "gallery");
        gallery.mkdirs();
        for (String name : new String[]{"a.png", "b.png"})
            try (FileOutputStream out = new FileOutputStream(new File(gallery, name))) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        System.setProperty("trainee.gallery.dir", gallery.getAbsolutePath());
        try {
            Activity feedback = open(settings(), R.id.rl_advice_rep);
            // Submitting with no text is refused with a toast.
            tap(feedback, R.id.actionbar_opt_right_text);
            assertEquals("反馈的内容不能为空", ShadowToast.getTextOfLatestToast());
            type(feedback, R.id.content, "计步不准");
            GridView grid = feedback.findViewById(R.id.lv_photo);
            for (int choice : new int[]{1, 0}) {
                // The add cell is always last, so its index is recomputed on each round as the
                // grid grows.
                int add = grid.getAdapter().getCount() - 1;
                grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
                AppTestSupport.idle();
                AppTestSupport.choose(choice);
            }
            // the camera's photo, then the gallery's two: three photos and the add cell
            assertEquals(4, grid.getAdapter().getCount());
            tap(feedback, R.id.actionbar_opt_right_text);
            AppTestSupport.idleUntil(feedback::isFinishing);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

            // The first recorded feedback holds the typed text, the platform and the three
            // uploaded file names.
            Map<String, Object> sent = StandInServer.feedbacks().get(0);
            assertEquals("计步不准", sent.get("remark"));
            assertEquals("android", sent.get("platform"));
            List<?> pictures = (List<?>) sent.get("pictures");
            assertEquals(3, pictures.size());
            for (Object name : pictures)
                try (Response r = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(PictureUtils.OSS_URL + name).build()).execute()) {
                    assertTrue(name + "", r.isSuccessful() && r.body().bytes().length > 0);
                }
        } finally {
            System.clearProperty("trainee.gallery.dir");
        }
    }

    @Test
    public void helpTopicsAndAbout() throws Exception {
        Activity settings = settings();
        Activity help = open(settings, R.id.rl_help_book);
        assertEquals("帮助教程", ((TextView) help.findViewById(R.id.actionbar_title)).getText().toString());
        ListView list = help.findViewById(R.id.list);
        // The help list has four topics, and row 1 is the course card topic.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("如何使用课程卡", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Clicking the row starts a page titled with the topic, whose WebView loads that topic's
        // bundled HTML asset.
        row.performClick();
        Activity page = AppTestSupport.startNext();
        assertEquals("如何使用课程卡", ((TextView) page.findViewById(R.id.actionbar_title)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/help/card.html", shadowOf(web).getLastLoadedUrl());
        // The asset must also exist in the app, not just be named in the URL.
        assertNotNull(page.getAssets().open("help/card.html"));

        Activity about = open(settings, R.id.rl_about_us);
        // The version comes from the package manager, so the about text tracks the app's real
        // versionName.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertTrue(AppTestSupport.texts(about).contains("我在运动" + version));
    }
}
