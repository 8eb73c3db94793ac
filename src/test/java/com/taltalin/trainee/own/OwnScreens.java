package com.taltalin.trainee.own;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.main.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The own tab's tests: the app's start to tab 4, taps and typing, and a raw call to the stand-in.
 */
public class OwnScreens {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Splash, its delay, Home, then the bottom item "我的". */
    public static HomeActivity ownTab() {
        // a device where the user allowed the storage that Home asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAYED));
        HomeActivity home = (HomeActivity) AppTestSupport.startNext();
        ((ViewGroup) home.findViewById(R.id.bottomNavigatorView)).getChildAt(4).performClick();
        idle();
        return home;
    }

    /** A screen with no start of its own, to log in from before the app starts. */
    public static Activity context() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Taps the view and creates the screen the app asked to start. */
    public static Activity open(Activity screen, int id) {
        tap(screen, id);
        return AppTestSupport.startNext();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The class of the next activity the app asked to start (consumed), or null. */
    public static String nextStarted() {
        android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Turns the first wheel of the picker dialog shown last to the index and confirms it. */
    public static void pick(int index) {
        pick(0, index);
    }

    /** Turns the given wheel (0 first) of the picker dialog shown last to the index and confirms it. */
    public static void pick(int wheel, int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        find(root, NumberPicker.class, wheels);
        wheels.get(wheel).setValue(index);
        root.findViewWithTag("submit").performClick();
        idle();
    }

    /** Taps the choice at the position on the action sheet shown last. */
    public static void sheet(int position) {
        List<ListView> lists = new ArrayList<>();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, lists);
        ListView list = lists.get(0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Logs in on the login screen as a user does (phone, SMS code); an old user's data is fetched. */
    public static void logIn(String phone) throws Exception {
        Activity login = Robolectric.buildActivity(com.taltalin.trainee.own.ui.activity.LoginActivity.class).setup().get();
        type(login, R.id.user_account_edit, phone);
        tap(login, R.id.get_validate_code);
        AppTestSupport.idleUntil(() -> com.taltalin.standin.StandInServer.smsCode(phone) != null);
        type(login, R.id.versioncode_edit, com.taltalin.standin.StandInServer.smsCode(phone));
        tap(login, R.id.btn_login);
        AppTestSupport.idleUntil(login::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static <T> void find(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v))
            found.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                find(((ViewGroup) v).getChildAt(i), type, found);
    }

    /** Posts to the stand-in as the app posts, returning its raw answer (a later fetch). */
    public static String post(Context context, String path, Map<String, Object> params) throws Exception {
        final String[] answer = {null};
        new HttpInteractorImpl().resultCallback("https://fitness-api.example:4000" + path, params, new ResultCallback(context) {
            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }

            @Override
            public void onCusResponse(String response) {
            }
        });
        AppTestSupport.idleUntil(() -> answer[0] != null);
        return answer[0];
    }
}
