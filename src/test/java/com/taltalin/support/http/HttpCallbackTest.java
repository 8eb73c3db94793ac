/*
 * Sends real requests through HttpInteractorImpl, with a SplashActivity as each callback's
 * context, and waits with idleUntil until a callback writes result[0]. The first test passes the
 * dialog from a MultipleCallback built with only the activity into a second MultipleCallback built
 * with that dialog and true. The second callback's completion hides the dialog. The other tests
 * use recorder() to capture either success or the exception.
 */
package com.taltalin.support.http;

import android.app.Activity;
import android.app.Dialog;

import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.support.exception.AppException;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.activity.SplashActivity;
import com.taltalin.trainee.own.ui.activity.LoginActivity;
import com.tlf.basic.uikit.kprogresshud.KProgressHUD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The response envelope every request rests on: error_code 0 reaches onCusResponse with the payload at the top
 * level; another code goes through AppException to onError; a failed connection too.
 */
@RunWith(AppTestRunner.class)
public class HttpCallbackTest {

    private Activity activity;
    /**
     * One-slot holder that the anonymous callbacks write to. idleUntil polls it, so it has to be
     * cleared before waiting on a second response.
     */
    private final Object[] result = new Object[1];

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
        activity = AppTestSupport.build(SplashActivity.class).setup().get();
    }

    /**
     * Wraps a single key and value as the request params.
     */
    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    @Test
    public void successReachesOnCusResponseAndChainsUnderOneDialog() throws Exception {
        new HttpInteractorImpl().multipleCallback("https://fitness-api.example:4000/users/login_get_code",
                params("phone_number", "13900000001"), new MultipleCallback(activity) {
                    @Override
                    public void onCusResponse(String response, KProgressHUD hud) {
                        result[0] = hud;
                    }
                });
        // Waits for the response; result[0] then holds the dialog that was handed to
        // onCusResponse.
        AppTestSupport.idleUntil(() -> result[0] != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the receiver dismisses the dialog of the (context) form", dialog.isShowing());

        final KProgressHUD hud = (KProgressHUD) result[0];
        // Cleared so the next idleUntil waits for the second response rather than passing at once.
        result[0] = null;
        new HttpInteractorImpl().multipleCallback("https://fitness-api.example:4000/users/login_get_code",
                params("phone_number", "13900000001"), new MultipleCallback(activity, hud, true) {
                    @Override
                    public void onCusResponse(String response, KProgressHUD same) {
                        // error_code is read from the top level of the raw response, where success
                        // reads 0.
                        result[0] = FastjsonUtils.getKeyResult(response, "error_code");
                    }
                });
        AppTestSupport.idleUntil(() -> result[0] != null);
        assertEquals("0", result[0]);
        // The dialog the first call showed is the one that the second call's completion dismissed.
        assertFalse(dialog.isShowing());
    }

    /** A callback that keeps "success" or the error it was handed. */
    private DialogCallback recorder() {
        return new DialogCallback(activity) {
            @Override
            public void onCusResponse(String response) {
                result[0] = "success";
            }

            @Override
            public void onError(Call call, Exception e) {
                result[0] = e;
            }
        };
    }

    @Test
    public void unknownTokenShowsItsMessageAndOpensLogin() throws Exception {
        // An unrecognised token comes back as an AppException whose message is the returned code.
        // A toast shows the auth token string, and LoginActivity is started.
        new HttpInteractorImpl().resultCallback("https://fitness-api.example:4000/msg/get_msg",
                params("access_token", "not-a-token"), recorder());
        AppTestSupport.idleUntil(() -> result[0] != null);
        assertTrue(result[0] instanceof AppException);
        assertEquals("7", ((AppException) result[0]).getMessage());
        assertEquals(activity.getString(R.string.app_error_auth_token), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedConnectionReachesOnErrorAndHidesTheDialog() throws Exception {
        // Uses a different port from the other tests, and the call is expected to fail to connect,
        // which reaches onError as an AppException.
        new HttpInteractorImpl().dialogCallback("https://fitness-api.example:4009/users/login_get_code",
                params("phone_number", "13900000001"), recorder());
        AppTestSupport.idleUntil(() -> result[0] != null);
        assertTrue(result[0] instanceof AppException);
        // The progress dialog is hidden on a failed connection as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
