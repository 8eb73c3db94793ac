package com.taltalin.trainee.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.standin.StandInServer;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.own.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the guide, test, message, social and picker screens beyond typing: tapping, logging in,
 * dragging a ruler, turning the wheels of a bottom picker; and a later fetch of what the stand-in server holds,
 * through the app's own interactor.
 */
public class UserActions {

    /**
     * The host as AppTestSupport.startHost makes it, on a device where storage access was allowed before, so
     * Home asks for no permission (its request would come between the screens the app starts).
     */
    public static void startHost() throws Exception {
        AppTestSupport.startHost();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife takes one tap per frame). */
    public static void tap(View view) {
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Logs a phone in on the login screen as a user does (phone, SMS code, login); returns that screen. */
    public static Activity logIn(String phone) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_account_edit)).setText(phone);
        tap(login.findViewById(R.id.get_validate_code));
        AppTestSupport.idleUntil(() -> StandInServer.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.versioncode_edit)).setText(StandInServer.smsCode(phone));
        tap(login.findViewById(R.id.btn_login));
        return login;
    }

    /** Waits for the screen the app starts next, and opens it. */
    public static Activity awaitNext() throws Exception {
        AppTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppTestSupport.startNext();
    }

    /** Drags a ruler sideways by whole steps (positive: up the scale). */
    public static void drag(View ruler, int steps) {
        float dx = -steps * 10 * ruler.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 400 + dx, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 400 + dx, 10, 0));
    }

    /** The wheels of the open bottom picker, in column order. */
    public static List<NumberPicker> wheels() {
        List<NumberPicker> list = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list);
        return list;
    }

    /** The label a wheel shows at its middle. */
    public static String shown(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    /** Turns a wheel to the row showing this label. */
    public static void turn(NumberPicker wheel, String label) {
        int i = Arrays.asList(wheel.getDisplayedValues()).indexOf(label);
        assertTrue("no row " + label, i >= 0);
        wheel.setValue(i);
    }

    /** Taps the picker's confirm button. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView().findViewWithTag("submit"));
    }

    /** Posts to the stand-in as the logged-in user, through the app's own interactor, and returns its answer. */
    public static JSONObject fetch(Context context, String url) throws Exception {
        final String[] answer = {null};
        new HttpInteractorImpl().resultCallback(url, BaseHttpParams.setToken(), new ResultCallback(context) {
            @Override
            public void onCusResponse(String response) {
                answer[0] = response;
            }
        });
        AppTestSupport.idleUntil(() -> answer[0] != null);
        return JSON.parseObject(answer[0]);
    }

    private static void collect(View view, List<NumberPicker> list) {
        if (view instanceof NumberPicker) {
            list.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), list);
        }
    }
}
