/*
 * Books lessons through the schedule tab of the logged-in seed trainee, using ScheduleHost to tap
 * week-grid slots, pick dates and read toasts. Slot keys count half hours from midnight: 19 is
 * 09:30, 20 is 10:00, 24 is 12:00, 41 is 20:30 and 42 is 21:00. The tests cover blocked slots, a
 * single booking, the server's refusals, a weekly batch and week paging. Each result is checked
 * against the schedule rows the server sends when the booking screen is opened again.
 */
package com.taltalin.trainee.schedule;

import android.app.Activity;
import android.view.View;

import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddActivity;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.taltalin.trainee.schedule.ScheduleHost.day;
import static com.taltalin.trainee.schedule.ScheduleHost.str;
import static com.taltalin.trainee.schedule.ScheduleHost.tap;
import static com.taltalin.trainee.AppTestSupport.text;
import static com.taltalin.trainee.schedule.ScheduleHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Booking with the seed trainee: his trainer 王强 works 09:00-21:00 daily until day +180, is on leave days +10 and
 * +11; another trainee has 10:00-11:00 on day +3; the first usable card (10 lessons, 3 used) expires on day +150.
 */
@RunWith(AppTestRunner.class)
public class BookingTest {

    /**
     * Set fresh before each test, so each test starts from a newly opened schedule tab.
     */
    private ScheduleFragment tab;

    @Before
    public void setUp() throws Exception {
        // true logs in the seed trainee's phone before the tab is opened.
        tab = ScheduleHost.open(true);
    }

    /** My coming lessons in the trainer's schedule that the server sent to the booking screen last opened. */
    private static List<String> trainerSchedule() {
        List<String> rows = new ArrayList<>();
        // The rows are stored again whenever the booking screen opens, so the result reflects the
        // most recent ScheduleHost.booking call; dates are yyyy-MM-dd strings, whose text order is
        // their date order for the >= filter.
        for (ScheduleBean b : DataSupport.where("data_type = 1 and trainee_id = 1001 and date >= ?", day(0)).find(ScheduleBean.class))
            rows.add(b.getDate() + " " + b.getStart_time() + "-" + b.getEnd_time());
        // Each row reads as "date start-end" in slot keys, for example "… 20-21" for a lesson from
        // 10:00 to 11:00.
        return rows;
    }

    @Test
    public void singleLessonIsBookedOnTheWeekGrid() throws Exception {
        ScheduleAddActivity add = ScheduleHost.booking(tab);
        assertEquals("王强", text(add, R.id.tv_actionbar));
        assertEquals("减脂私教课", text(add, R.id.tv_title));
        // Taken, on leave and after working hours: nothing to book there.
        assertNull(tap(add, day(3), 20));
        // A tap on a blocked slot opens no screen, so ScheduleHost.tap returns null. The three
        // blocked cases are a slot taken by another trainee, a leave day and slot 42, which is
        // 21:00, when work ends.
        assertNull(tap(add, day(10), 20));
        assertNull(tap(add, day(5), 42));

        assertNotNull(tap(add, day(5), 20));
        Activity choice = AppTestSupport.startNext();
        // A free tap at slot 20 opens the choice screen with a one-hour lesson, 10:00-11:00.
        assertEquals("10:00", text(choice, R.id.start_time));
        assertEquals("11:00", text(choice, R.id.end_time));
        assertTrue(text(choice, R.id.date).startsWith(DateAncillaryTools.dateToChinese(day(5))));
        // toast waits until the server's answer shows a toast.
        assertEquals("预约成功", toast(() -> choice.findViewById(R.id.saveBtn).performClick()));
        assertTrue(choice.isFinishing());

        // The booked lesson is stored as a data_type 2 row with the same keys, 20-21, and the id
        // of the first usable card, 101.
        ScheduleBean mine = DataSupport.where("date = ? and data_type = 2", day(5)).findFirst(ScheduleBean.class);
        assertEquals(20, mine.getStart_time());
        assertEquals(21, mine.getEnd_time());
        assertEquals(101, mine.getCard_id());
        // After the booking the slot is taken, so tapping it opens nothing.
        assertNull(tap(add, day(5), 20));

        // Opening the booking screen again makes the server send the trainer's schedule, which now
        // includes the new lesson.
        ScheduleHost.booking(tab);
        assertTrue(trainerSchedule().contains(day(5) + " 20-21"));
    }

    @Test
    public void refusalsOfTheServerAreShown() throws Exception {
        ScheduleAddActivity add = ScheduleHost.booking(tab);
        // 20:30 and the default hour runs past the end of work.
        tap(add, day(5), 41);
        // Slot 41 is 20:30; with the default hour the lesson ends at 21:30, past the end of work
        // at 21:00.
        final Activity late = AppTestSupport.startNext();
        assertEquals("21:30", text(late, R.id.end_time));
        assertEquals(str(R.string.app_error_not_in_worktime), toast(() -> late.findViewById(R.id.saveBtn).performClick()));
        // A refused booking leaves the choice screen open, so the user can change the time.
        assertFalse(late.isFinishing());
        // 09:30-10:30 meets the other trainee's lesson.
        tap(add, day(3), 19);
        // Slot 19 is 09:30; 09:30-10:30 overlaps the other trainee's 10:00-11:00.
        final Activity taken = AppTestSupport.startNext();
        assertEquals(str(R.string.app_error_conflict), toast(() -> taken.findViewById(R.id.saveBtn).performClick()));
        // After the card's last day the trainer still works, but the card has no lessons then.
        tap(add, day(160), 20);
        // Day 160 is after the card's last day (+150) but before the end of the trainer's work
        // (+180).
        final Activity expired = AppTestSupport.startNext();
        assertEquals(str(R.string.app_error_not_enough), toast(() -> expired.findViewById(R.id.saveBtn).performClick()));
        // Weekly at 12:00 on the leave's weekday: day +3 is free, day +10 is leave.
        add.findViewById(R.id.ll_type).performClick();
        AppTestSupport.idle();
        chooseWeekday(add, day(10));
        ((View) AppTestSupport.withText(add.findViewById(R.id.time_grid), "12:00").getParent()).performClick();
        // The first weekly date, day +3, is free, but day +10 falls on leave, so the whole batch
        // is refused.
        assertEquals(str(R.string.app_error_on_leave), toast(() -> add.findViewById(R.id.tv_save).performClick()));
        assertFalse(add.isFinishing());

        ScheduleHost.booking(tab);
        // Only the seed lesson on day +2 remains, so none of the refused bookings was stored.
        assertEquals(Collections.singletonList(day(2) + " 20-21"), trainerSchedule());
    }

    /** Only the weekday of the date is chosen (Monday comes chosen). */
    private static void chooseWeekday(Activity add, String date) {
        View grid = add.findViewById(R.id.week_grid);
        // getDateWeek gives a two-character form such as "周一"; dropping the first character leaves
        // the weekday character the week grid shows.
        String weekday = CalendarUtils.getDateWeek(date).substring(1);
        // Monday comes chosen, so for any other day it is tapped off before the wanted weekday is
        // tapped on; for a Monday the grid is left as it is.
        if (!weekday.equals("一")) {
            AppTestSupport.withText(grid, "一").performClick();
            AppTestSupport.withText(grid, weekday).performClick();
        }
        AppTestSupport.idle();
    }

    @Test
    public void lessonsAreBookedInBatch() throws Exception {
        ScheduleAddActivity add = ScheduleHost.booking(tab);
        add.findViewById(R.id.ll_type).performClick();
        AppTestSupport.idle();
        // After the switch the type label shows the single-booking option.
        assertEquals("单次约课", text(add, R.id.tv_type));
        // The card has 10 lessons and 3 are used, so 7 remain.
        assertTrue(AppTestSupport.texts(add).contains("剩余7节课"));
        chooseWeekday(add, day(5));
        add.findViewById(R.id.date).performClick();
        ScheduleHost.pickDate(ScheduleHost.pickable(20));
        assertEquals(DateAncillaryTools.dateToChinese(ScheduleHost.pickable(20)), text(add, R.id.date));
        // Saving before any time is chosen is refused with the empty-time toast.
        assertEquals(str(R.string.schedule_empty_time), toast(() -> add.findViewById(R.id.tv_save).performClick()));
        ((View) AppTestSupport.withText(add.findViewById(R.id.time_grid), "12:00").getParent()).performClick();
        assertEquals("预约成功", toast(() -> add.findViewById(R.id.tv_save).performClick()));
        assertTrue(add.isFinishing());

        ScheduleHost.booking(tab);
        List<String> rows = trainerSchedule();
        // 12:00 is key 24, so each lesson reads 24-25. They fall on the weekday of day +5 up to
        // the end date; pickable(20) lies between day +20 and day +23, so the lessons are on days
        // +5, +12 and +19 but not on +26.
        for (int n : new int[]{5, 12, 19})
            assertTrue(rows.contains(day(n) + " 24-25"));
        assertFalse(rows.contains(day(26) + " 24-25"));
    }

    @Test
    public void weekGridShowsTheRightWeekAfterSwipesBothWays() throws Exception {
        ScheduleAddActivity add = ScheduleHost.booking(tab);
        String monday = ScheduleHost.shownWeek(add).getmWeekBean(0).getDate();
        int offset = 0;
        // The running offset goes 1, 2, 3, 2, 1, 0, -1, -2, -1, -2, -1, 0, so the weeks after,
        // before and back at the start are each checked.
        for (int move : new int[]{1, 1, 1, -1, -1, -1, -1, -1, 1, -1, 1, 1}) {
            ScheduleHost.swipe(add, move, false);
            offset += move;
            String expected = monday;
            // The expected Monday is found by stepping 7 days per week of offset with the app's
            // own day functions.
            for (int i = 0; i < Math.abs(offset) * 7; i++)
                expected = offset > 0 ? CalendarUtils.getAfterDay(expected) : CalendarUtils.getBeforeDay(expected);
            assertEquals("after " + offset, expected, ScheduleHost.shownWeek(add).getmWeekBean(0).getDate());
            String[] d = expected.split("-");
            // The first column's label is month/day with no leading zeros, for example "3/5".
            assertEquals(Integer.parseInt(d[1]) + "/" + Integer.parseInt(d[2]),
                    ((android.widget.TextView) add.findViewById(R.id.week_1).findViewById(R.id.week_date)).getText().toString());
        }
        // The today button brings the grid back to the week it opened on, whatever the offset.
        add.findViewById(R.id.today_layout).performClick();
        AppTestSupport.idle();
        assertEquals(monday, ScheduleHost.shownWeek(add).getmWeekBean(0).getDate());
    }
}
