package com.taltalin.trainee.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddActivity;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;
import com.taltalin.trainee.schedule.ui.view.WeekPager;
import com.taltalin.trainee.schedule.ui.view.WeekViewPager;
import com.taltalin.trainee.schedule.utils.TableUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The schedule tab as a user reaches it (the seed trainee or nobody logged in, splash, Home, bottom item 1) and
 * what a user does on its screens: tap a slot of the week grid, pick a date, read toasts.
 */
class ScheduleHost {

    static final String PHONE = "13800000001";

    static ScheduleFragment open(boolean loggedIn) throws Exception {
        AppTestSupport.startHost();
        HomeActivity home = AppTestSupport.home(loggedIn ? PHONE : null);
        AppTestSupport.tab(home, 1);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return AppTestSupport.fragment(home, ScheduleFragment.class);
    }

    /** A page of the tab, shown as its tab title is chosen. */
    static <T extends Fragment> T show(ScheduleFragment tab, int index, Class<T> type) {
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(index);
        AppTestSupport.idle();
        return AppTestSupport.fragment(tab.getChildFragmentManager().getFragments(), type);
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The add button of the calendar page, followed to the booking screen. */
    static ScheduleAddActivity booking(ScheduleFragment tab) throws Exception {
        ScheduleFragment.trainerWorkData = null;
        tab.getView().findViewById(R.id.add_schedule).performClick();
        AppTestSupport.idleUntil(() -> ScheduleFragment.trainerWorkData != null);
        return (ScheduleAddActivity) AppTestSupport.startNext();
    }

    /** The page of a pager the user sees. */
    static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                return pager.getChildAt(i);
        throw new AssertionError("no page shown");
    }

    static WeekPager shownWeek(Activity booking) {
        return ((WeekViewPager) shown((ViewPager) booking.findViewById(R.id.main_viewpager))).getTableView();
    }

    /**
     * Swipes page by page, each settling as a swipe does. Only the last one is drawn through when quick (the
     * pages before it are passed over).
     */
    static void swipe(Activity booking, int pages, boolean quick) {
        ViewPager pager = booking.findViewById(R.id.main_viewpager);
        for (int i = 1; i <= Math.abs(pages); i++) {
            boolean last = i == Math.abs(pages);
            pager.setCurrentItem(pager.getCurrentItem() + Integer.signum(pages), !quick || last);
            idleFor(!quick || last ? 700 : 0);
        }
    }

    /**
     * Taps the half hour of the slot key on the date, swiping on to its week first; the intent of the screen the
     * tap opened, or null.
     */
    static Intent tap(Activity booking, String date, int slot) {
        String monday = shownWeek(booking).getmWeekBean(0).getDate();
        swipe(booking, Math.floorDiv(DateAncillaryTools.differentDaysByMillisecond(monday, date), 7), true);
        WeekPager week = shownWeek(booking);
        int column = 0;
        while (!week.getmWeekBean(column).getDate().equals(date))
            column++;
        float x = TableUtils.getInstance().getTableWidth() * (column + 1.5f);
        float y = (slot - TableUtils.TABLE_TIME_START_INDEX + 0.5f) * TableUtils.getInstance().getTableHeight() / 2;
        long t = SystemClock.uptimeMillis();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The text of the toast the action shows (waiting for the server where it asks one). */
    static String toast(Runnable action) throws Exception {
        ShadowToast.reset();
        action.run();
        AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The date n days from today, by the app's own date code. */
    static String day(int n) {
        String date = CalendarUtils.getCurrtDate();
        for (int i = 0; i < Math.abs(n); i++)
            date = n > 0 ? CalendarUtils.getAfterDay(date) : CalendarUtils.getBeforeDay(date);
        return date;
    }

    /** The first date from day(from) on that every month has, so a date picker shows its day whatever the month. */
    static String pickable(int from) {
        String date = day(from);
        while (Integer.parseInt(date.substring(8)) > 28)
            date = CalendarUtils.getAfterDay(date);
        return date;
    }

    static List<String> dialogTexts() {
        return AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The date wheels of a "yyyy-MM-dd" date. */
    static void pickDate(String date) {
        String[] d = date.split("-");
        AppTestSupport.pick(Integer.parseInt(d[0]) + "年", Integer.parseInt(d[1]) + "月", Integer.parseInt(d[2]) + "日");
    }

    static boolean dialogShowing(Class<? extends Dialog> type) {
        Dialog d = ShadowDialog.getLatestDialog();
        return type.isInstance(d) && d.isShowing();
    }
}
