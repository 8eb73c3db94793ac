/*
 * Drives the profile and guide screens and checks their bottom picker dialogs. It checks the row
 * each wheel shows when a picker opens, the values the wheels offer, and the text a screen shows
 * after a row is turned to and confirmed. setUp starts the host, and userInfo opens the profile
 * for a logged-in trainee. Taps on the layouts then open the pickers. shownRows reads only the
 * wheels currently on screen, so it has to be called while a picker is open.
 */
package com.taltalin.common;

import android.app.Activity;
import android.widget.NumberPicker;

import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.guide.activity.ImproveDataActivity;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.own.ui.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import static com.taltalin.trainee.AppTestSupport.text;
import static com.taltalin.trainee.AppTestSupport.confirm;
import static com.taltalin.trainee.AppTestSupport.shown;
import static com.taltalin.trainee.AppTestSupport.tap;
import static com.taltalin.trainee.AppTestSupport.turn;
import static com.taltalin.trainee.AppTestSupport.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class BottomPickerTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /**
     * Joins the shown row of every wheel with spaces. For example, wheels showing 1991年, 5月 and
     * 20日 give "1991年 5月 20日"; trim removes the trailing space.
     */
    private static String shownRows() {
        String s = "";
        for (NumberPicker wheel : wheels())
            s += shown(wheel) + " ";
        return s.trim();
    }

    /** The profile screen, as the own tab opens it for the logged-in trainee. */
    private static Activity userInfo() throws Exception {
        // Logs in before HomeActivity is built, so the home screen opens for a signed-in trainee.
        AppTestSupport.login(AppTestSupport.build(Activity.class).setup().get(), "13800000001");
        HomeActivity home = AppTestSupport.build(HomeActivity.class).setup().get();
        AppTestSupport.tab(home, 4);
        tap(home.findViewById(R.id.basic_edit));
        // startNext returns the activity that the tap started, and the assert pins it as the
        // profile screen.
        Activity screen = AppTestSupport.startNext();
        assertTrue(screen instanceof UserInfoActivity);
        return screen;
    }

    @Test
    public void eachPickerAnswersWithTheChosenRow() throws Exception {
        Activity screen = userInfo();
        tap(screen.findViewById(R.id.sex_layout));
        // The sex picker opens on 男, and the confirmed row is copied to the screen unchanged.
        assertEquals("男", shownRows());
        turn(wheels().get(0), "女");
        confirm();
        assertEquals("女", text(screen, R.id.sex));

        tap(screen.findViewById(R.id.height_layout));
        assertEquals("175", shownRows());
        turn(wheels().get(0), "168");
        confirm();
        assertEquals("168", text(screen, R.id.height));

        tap(screen.findViewById(R.id.job_layout));
        // Job rows carry a bracketed description. After confirm, the screen keeps only the text
        // before the full-width bracket.
        turn(wheels().get(0), "中度活动（每周运动3-5天）");
        confirm();
        assertEquals("中度活动", text(screen, R.id.job_edit));

        tap(screen.findViewById(R.id.date_layout));
        // The date wheels show month and day unpadded, but the screen writes them zero-padded. So
        // 1993年, 2月 and 28日 become 1993年02月28日.
        assertEquals("1991年 5月 20日", shownRows());
        turn(wheels().get(0), "1993年");
        turn(wheels().get(1), "2月");
        turn(wheels().get(2), "28日");
        confirm();
        assertEquals("1993年02月28日", text(screen, R.id.date));
    }

    @Test
    public void rangesDefaultsAndDateFormat() throws Exception {
        Activity screen = userInfo();
        tap(screen.findViewById(R.id.height_layout));
        List<String> heights = Arrays.asList(wheels().get(0).getDisplayedValues());
        // Height offers 81 rows, one per unit from 120 to 200: index 80 holds 120 + 80 = 200.
        assertEquals("81 120 200", heights.size() + " " + heights.get(0) + " " + heights.get(80));
        confirm();
        tap(screen.findViewById(R.id.job_layout));
        // The job picker opens on its first row, and confirming without turning writes that row's
        // short form.
        assertEquals("久坐人群（办公室工作，几乎不运动）", shownRows());
        confirm();
        assertEquals("久坐人群", text(screen, R.id.job_edit));

        tap(screen.findViewById(R.id.date_layout));
        String[] years = wheels().get(0).getDisplayedValues();
        // Years run from 1930年 to 2050年, and the month wheel offers 12 rows.
        assertEquals("1930年 2050年 12", years[0] + " " + years[years.length - 1] + " " + wheels().get(1).getDisplayedValues().length);
        confirm();
        assertEquals("1991年05月20日", text(screen, R.id.date));

        // The guide screen shows the same stored birth date in padded form, and its picker opens
        // on the same rows.
        Activity guide = AppTestSupport.build(ImproveDataActivity.class).setup().get();
        assertEquals("1991年05月20日", text(guide, R.id.date));
        tap(guide.findViewById(R.id.date_layout));
        assertEquals("1991年 5月 20日", shownRows());

        // After another trainee logs in, the guide shows 1990年1月1日 unpadded. Its picker still
        // opens on those rows, and confirming rewrites the date padded.
        AppTestSupport.login(guide, "13900000102");
        guide = AppTestSupport.build(ImproveDataActivity.class).setup().get();
        assertEquals("1990年1月1日", text(guide, R.id.date));
        tap(guide.findViewById(R.id.date_layout));
        assertEquals("1990年 1月 1日", shownRows());
        confirm();
        assertEquals("1990年01月01日", text(guide, R.id.date));

        // no birth date yet: the profile shows today in the form its picker reads
        Activity profile = AppTestSupport.build(UserInfoActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), text(profile, R.id.date));
        tap(profile.findViewById(R.id.date_layout));
        // The picker opens on today's year, month and day, unpadded on the wheels.
        assertEquals(today.getYear() + "年 " + today.getMonthValue() + "月 " + today.getDayOfMonth() + "日", shownRows());
    }
}
