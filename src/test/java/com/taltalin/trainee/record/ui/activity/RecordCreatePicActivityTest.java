/*
 * Renders the share-picture screen with real graphics and counts pixels by colour inside the view
 * with id al. It then compares two later frames to check that the drawing still changes over time.
 */
package com.taltalin.trainee.record.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static com.taltalin.trainee.record.RecordTestSupport.showTab;
import static com.taltalin.trainee.AppTestSupport.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode is what lets draw fill the bitmaps below with real pixels for the colour
 * counts.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080 px wide phone: the paths are laid out in pixels up to 1000
public class RecordCreatePicActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /** The screen draws its three dashed paths (yellow, white, red), each told apart from the background. */
    @Test
    public void drawsThreeDashedPathsOnTheScreen() throws Exception {
        ShadowChoreographer.setPaused(true); // frames follow the test's clock, as a device's follow time
        tap(showTab(AppTestSupport.home(null)).findViewById(R.id.tv_createpic));
        Activity screen = AppTestSupport.startNext();
        // Lets 100 ms of frames run so the screen is laid out and drawn before the first
        // screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen instanceof RecordCreatePicActivity);
        assertTrue(AppTestSupport.texts(screen).contains("生成分享图片"));
        View root = screen.getWindow().getDecorView(), line = screen.findViewById(R.id.al);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        // The view's position in the window maps its area onto the screenshot of the whole decor
        // view.
        line.getLocationInWindow(at);
        int yellow = 0, white = 0, red = 0, all = line.getWidth() * line.getHeight();
        for (int x = at[0]; x < at[0] + line.getWidth(); x++)
            for (int y = at[1]; y < at[1] + line.getHeight(); y++) {
                int c = shot.getPixel(x, y), r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                // The else-if chain puts each pixel in at most one class. Pixels matching no
                // threshold, such as the background, are not counted.
                if (r > 200 && g > 200 && b < 80) yellow++;
                else if (r > 220 && g > 220 && b > 220) white++;
                else if (r > 200 && g < 80 && b < 80) red++;
            }
        // Each colour needs more than 500 pixels, and white must stay under 1/20 of the area. That
        // bound keeps a mostly white area from passing.
        assertTrue(yellow > 500 && red > 500 && white > 500 && white < all / 20);

        // the dashes keep flowing after their first second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Bitmap later = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(later));
        // The two shots are taken 300 ms apart, after 1.3 s in all, and must differ. A drawing
        // that stopped after its first second fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Bitmap after = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(after));
        assertFalse(later.sameAs(after));
    }
}
