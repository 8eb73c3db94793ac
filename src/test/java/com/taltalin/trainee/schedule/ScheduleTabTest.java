/*
 * Drives the schedule tab on the app's test runner and checks what it shows and allows. The first
 * test covers the tab's pages and the login, trainer and card checks behind the add button. The
 * second walks from the calendar to a month page, then to a day cell, then to that day's lesson
 * list. It uses month and cell to find those views, and uses booked to read what a new booking
 * screen stores in LitePal.
 */
package com.taltalin.trainee.schedule;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.plan.ui.activity.TrainBookActivity;
import com.taltalin.trainee.schedule.bean.MonthInfoBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddActivity;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;
import com.taltalin.trainee.schedule.ui.fragment.SchedulePageFragment;
import com.taltalin.trainee.schedule.ui.fragment.TrainPageFragment;
import com.taltalin.trainee.schedule.ui.view.MonthPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.taltalin.trainee.schedule.ScheduleHost.day;
import static com.taltalin.trainee.schedule.ScheduleHost.str;
import static com.taltalin.trainee.schedule.ScheduleHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The schedule tab: its pages, the add button, the month calendar of my bookings and the training book.
 */
@RunWith(AppTestRunner.class)
public class ScheduleTabTest {

    @Test
    public void addButtonOpensBookingOnlyWithATrainerAndAUsableCard() throws Exception {
        ScheduleFragment tab = ScheduleHost.open(false);
        List<String> texts = AppTestSupport.texts(tab.getView());
        assertTrue(texts.containsAll(java.util.Arrays.asList("日程表", "训练本", "找教练")));
        View add = tab.getView().findViewById(R.id.add_schedule);
        // The button's visibility follows the page: page 1 hides it and page 0 shows it again.
        ScheduleHost.show(tab, 1, TrainPageFragment.class);
        assertEquals(View.GONE, add.getVisibility());
        ScheduleHost.show(tab, 0, SchedulePageFragment.class);
        assertEquals(View.VISIBLE, add.getVisibility());

        // Logged out, the click only raises the login prompt dialog.
        add.performClick();
        assertTrue(ScheduleHost.dialogTexts().contains(str(R.string.common_login_tip)));

        // This number is not ScheduleHost.PHONE, so the click only toasts schedule_not_trainer,
        // and the null next intent shows that no screen was started.
        AppTestSupport.login(tab.getActivity(), "13900000066");
        assertEquals(str(R.string.schedule_not_trainer), toast(add::performClick));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With the seed trainee's number, the gate lets the booking screen open, and
        // trainerWorkData then holds exactly one entry.
        AppTestSupport.login(tab.getActivity(), ScheduleHost.PHONE);
        ScheduleAddActivity booking = ScheduleHost.booking(tab);
        assertEquals("王强", AppTestSupport.text(booking, R.id.tv_actionbar));
        assertEquals(1, ScheduleFragment.trainerWorkData.size());
    }

    /** The page of the calendar showing the month of the date, paged to with the month buttons. */
    private static MonthPager month(View calendar, String date) {
        ViewPager pager = calendar.findViewById(R.id.viewpager);
        // Once ' / ' is turned into '-', the header text must be a prefix of the date, so the
        // header and the date share the same year-month form.
        String shown = ((TextView) calendar.findViewById(R.id.tv_date)).getText().toString().replace(" / ", "-");
        if (!date.startsWith(shown)) {
            // A string comparison picks the direction, because a later date sorts above the shown
            // prefix. Only one click is made, so the date must be at most one month away or the
            // assertion below fails.
            calendar.findViewById(date.compareTo(shown) > 0 ? R.id.iv_next : R.id.iv_last).performClick();
            ScheduleHost.idleFor(700);
            assertTrue(date.startsWith(((TextView) calendar.findViewById(R.id.tv_date)).getText().toString().replace(" / ", "-")));
        }
        // The pager's current page is cast, so it must be a MonthPager.
        return (MonthPager) ScheduleHost.shown(pager);
    }

    /** The cell of the date in the month's grid. */
    private static View cell(MonthPager month, String date) {
        List<MonthInfoBean> days = month.getMonthInfoList();
        GridView grid = month.findViewById(R.id.month_grid);
        // The grid also holds spill-over days of the next and previous months, so only a day
        // flagged as neither matches the date.
        for (int i = 0; i < days.size(); i++)
            if (days.get(i).getDate().equals(date) && !days.get(i).isBefore_month() && !days.get(i).isAfter_month())
                return grid.getChildAt(i - grid.getFirstVisiblePosition());
        throw new AssertionError(date);
    }

    /** Whether my lesson of the date is in the trainer's schedule the server sends to a new booking screen. */
    private static boolean booked(ScheduleFragment tab, String date) throws Exception {
        // The screen is finished right away: only the rows it stored while opening matter, and a
        // type-1 row of trainee 1001 on the date counts as booked.
        ScheduleHost.booking(tab).finish();
        return DataSupport.where("data_type = 1 and trainee_id = 1001 and date = ?", date).findFirst(ScheduleBean.class) != null;
    }

    @Test
    public void monthCalendarListsCancelsAndRestoresMyBookings() throws Exception {
        ScheduleFragment tab = ScheduleHost.open(true);
        // The calendar is read only after the tab's own load of type-2 rows for day(2) has reached
        // LitePal.
        AppTestSupport.idleUntil(() -> DataSupport.where("data_type = 2 and date = ?", day(2)).findFirst(ScheduleBean.class) != null);
        ScheduleHost.idleFor(100);
        View calendar = ScheduleHost.show(tab, 0, SchedulePageFragment.class).getView();

        MonthPager month = month(calendar, day(2));
        // The hour_count badge marks a day with a lesson; day(1) has none, so its badge is
        // INVISIBLE.
        assertEquals(View.VISIBLE, cell(month, day(2)).findViewById(R.id.hour_count).getVisibility());
        assertEquals(View.INVISIBLE, cell(month, day(1)).findViewById(R.id.hour_count).getVisibility());
        cell(month, day(2)).findViewById(R.id.item).performClick();
        ScheduleHost.idleFor(100);
        final ListView lessons = month.findViewById(R.id.day_schedule_list);
        // The row's texts come in order: course, trainer, a time ending in the hour range, then
        // the action label.
        List<String> row = AppTestSupport.texts(lessons.getChildAt(0));
        assertEquals("减脂私教课", row.get(0));
        assertEquals("王强", row.get(1));
        assertTrue(row.get(2).endsWith(" 10:00-11:00"));
        assertEquals("取消课程", row.get(3));

        lessons.getChildAt(0).findViewById(R.id.cancel).performClick();
        AppTestSupport.idle();
        assertTrue(ScheduleHost.dialogTexts().contains(str(R.string.schedule_give_up)));
        // The confirm view of the dialog is choosePhoto; after it the row's label turns to 恢复取消.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(lessons).contains("恢复取消"));
        ScheduleHost.idleFor(100);
        assertFalse(booked(tab, day(2)));

        // booked opened a screen over the tab, so the month page is looked up again and the day
        // reselected instead of reusing the old views.
        month = month(calendar, day(2));
        final ListView again = month.findViewById(R.id.day_schedule_list);
        cell(month, day(2)).findViewById(R.id.item).performClick();
        ScheduleHost.idleFor(100);
        assertTrue(AppTestSupport.texts(again).contains("恢复取消"));
        // The same cancel view on a cancelled row restores it, with no confirmation clicked, and
        // the lesson is back in the trainer's schedule.
        again.getChildAt(0).findViewById(R.id.cancel).performClick();
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(again).contains("取消课程"));
        assertTrue(booked(tab, day(2)));

        // A past day's lesson has been rated by the trainer. Tapping its row opens the training
        // book for card 101.
        month = month(calendar, day(-3));
        cell(month, day(-3)).findViewById(R.id.item).performClick();
        ScheduleHost.idleFor(100);
        ListView done = month.findViewById(R.id.day_schedule_list);
        assertTrue(AppTestSupport.texts(done).contains("教练已评价,点击反馈"));
        done.getChildAt(0).performClick();
        Activity book = AppTestSupport.startNext();
        assertTrue(book instanceof TrainBookActivity);
        assertEquals(101, ((CardBean) book.getIntent().getParcelableExtra("bean")).getMy_id());
        assertTrue(AppTestSupport.texts(book).contains("减脂私教课"));
    }
}
