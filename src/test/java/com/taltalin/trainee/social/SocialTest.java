/*
 * Checks that the health report and the record tab each open a share sheet whose picture matches
 * the view it was drawn from, and that sharing to friends closes the sheet and shows a success
 * toast. It also feeds a sign-in listener on the login screen an error, a cancel and a completion.
 * shareTo reads the sheet's picture by reflection and waits for the toast, so it must be called
 * while the sheet is showing.
 */
package com.taltalin.trainee.social;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;
import com.taltalin.trainee.own.ui.activity.LoginActivity;
import com.taltalin.trainee.social.listener.SocialAuthListener;
import com.taltalin.trainee.social.view.ShareBottomDialog;
import com.tsy.sdk.social.PlatformType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import static com.taltalin.trainee.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SocialTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so both tests start from a freshly started host.
        AppTestSupport.startHost();
    }

    /** Shares the open share sheet's picture with WeChat friends; checks the picture is the drawn view. */
    private static void shareTo(View drawn) throws Exception {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareBottomDialog && sheet.isShowing());
        // The picture is held in a private field, so it is read by reflection; renaming that field
        // makes this lookup throw NoSuchFieldException.
        Field f = ShareBottomDialog.class.getDeclaredField("shareBitmap");
        f.setAccessible(true);
        Bitmap picture = (Bitmap) f.get(sheet);
        // Comparing "WxH" strings puts both sizes in one failure message, e.g. "720x400" against
        // "720x0".
        assertEquals(drawn.getWidth() + "x" + drawn.getHeight(), picture.getWidth() + "x" + picture.getHeight());
        // Equal sizes would also pass for a view of zero height, so a drawn height above zero is
        // required as well.
        assertTrue(drawn.getHeight() > 0);
        // Cleared so the awaited toast can only be one shown after this tap.
        ShadowToast.reset();
        tap(sheet.findViewById(R.id.ll_wechat_friend));
        assertFalse(sheet.isShowing());
        AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("WEIXIN分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportAndRecordTabAreSharedAsPictures() throws Exception {
        // Logging in from a bare activity before Home is built means Home is created already
        // logged in.
        AppTestSupport.login(AppTestSupport.build(Activity.class).setup().get(), "13800000001");
        HomeActivity home = AppTestSupport.build(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.ll_report));
        Activity report = AppTestSupport.startNext();
        tap(report.findViewById(R.id.ll_share));
        shareTo(report.findViewById(R.id.shareview));

        AppTestSupport.tab(home, 3);
        tap(home.findViewById(R.id.iv_share));
        // shareTo measures ll_share at once, so this waits until the sheet is showing and the
        // share icon is visible.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareBottomDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && home.findViewById(R.id.iv_share).getVisibility() == View.VISIBLE);
        shareTo(home.findViewById(R.id.ll_share));
    }

    @Test
    public void signInOutcomesReachTheLoginScreen() throws Exception {
        Activity login = AppTestSupport.build(LoginActivity.class).setup().get();
        // The presenter is bound to the same login screen, so any toast or screen start lands
        // where a real sign-in would.
        SocialAuthListener listener = new SocialAuthListener(login, new UserPresenterImpl(login, (LoginActivity) login));
        listener.onError(PlatformType.WEIXIN, "拒绝授权");
        assertEquals("WEIXIN login onError:拒绝授权", ShadowToast.getTextOfLatestToast());
        listener.onCancel(PlatformType.WEIXIN);
        assertEquals("WEIXIN login onCancel", ShadowToast.getTextOfLatestToast());
        // A completed sign-in sends a request; once it is answered, no next screen may have been
        // started.
        listener.onComplete(PlatformType.WEIXIN_CIRCLE, Collections.singletonMap("code", "wx-openid-0002"));
        AppTestSupport.requestsAnswered();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
