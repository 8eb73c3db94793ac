package com.taltalin.trainee.own;

import android.app.Activity;
import android.widget.EditText;

import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.main.ui.activity.HomeActivity;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The own tab's tests: the app's start to tab 4, taps and typing.
 */
public class OwnScreens {

    /** Splash, its delay, Home, then the bottom item "我的". */
    public static HomeActivity ownTab() throws Exception {
        HomeActivity home = AppTestSupport.home(null);
        AppTestSupport.tab(home, 4);
        return home;
    }

    /** A screen with no start of its own, to log in from before the app starts. */
    public static Activity context() {
        return AppTestSupport.build(Activity.class).setup().get();
    }

    public static void tap(Activity screen, int id) {
        AppTestSupport.tap(screen.findViewById(id));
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
}
