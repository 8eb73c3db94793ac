package com.taltalin.trainee;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.main.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in its host, Robolectric, with the backend stand-in up, from the
 * manifest's launcher through the splash delay, printing each screen reached and each tab of Home.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startHost();
        Activity screen = AppTestSupport.build(SplashActivity.class).setup().get();
        print(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAYED));
        screen = AppTestSupport.startNext();
        print(screen);
        if (screen instanceof HomeActivity) {
            ViewGroup tabs = screen.findViewById(R.id.bottomNavigatorView);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("  tab " + i + ": " + AppTestSupport.texts(screen.findViewById(R.id.container)));
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("screen " + screen.getClass().getSimpleName() + ": " + AppTestSupport.texts(screen));
    }
}
