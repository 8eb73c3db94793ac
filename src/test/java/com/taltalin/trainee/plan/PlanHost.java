package com.taltalin.trainee.plan;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;
import com.taltalin.trainee.schedule.ui.fragment.TrainPageFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The way to the plan screens as a user goes: launcher, Home, the schedule tab, its 训练本 page, a card, a lesson.
 */
public class PlanHost {

    /** The seed's trainee: cards 101 (减脂私教课, 4 lessons) and 103 (塑形私教课, 2 lessons). */
    public static final String TRAINEE = "13800000001";

    /** Schedule tab, page 训练本, the card of this course tapped: the training book, once its refresh ended. */
    public static Activity trainBook(HomeActivity home, String course) throws Exception {
        AppTestSupport.tab(home, 1);
        AppTestSupport.click(home.findViewById(R.id.ps), "训练本");
        final AdapterView<?> grid = AppTestSupport.fragment(AppTestSupport.fragment(home, ScheduleFragment.class).getChildFragmentManager().getFragments(),
                TrainPageFragment.class).getView().findViewById(R.id.list);
        AppTestSupport.idleUntil(() -> grid.getCount() > 0);
        for (int i = 0; i < grid.getCount(); i++)
            if (course.equals(((CardBean) grid.getItemAtPosition(i)).getCourse_name()))
                grid.performItemClick(grid.getChildAt(i), i, i);
        return loaded(AppTestSupport.startNext());
    }

    /** The training book once its pull-to-refresh has ended (its header scrolled back). */
    public static Activity loaded(Activity book) throws Exception {
        PtrFrameLayout ptr = book.findViewById(R.id.ptr_classic_layout);
        for (long end = System.currentTimeMillis() + 15000; ptr.isRefreshing(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("book not refreshed");
            frames(5);
        }
        frames(100);
        return book;
    }

    /**
     * Runs the main looper frame by frame (16 ms of the host's clock each): a scroll animation re-posts itself
     * at once and ends only as that clock moves on, so a plain idle would never return.
     */
    public static void frames(int count) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int k = 0; k < 50 && !looper.isIdle(); k++)
                looper.runOneTask();
        }
    }

    /** Pulls the view down by a finger's drag, frame by frame. */
    public static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            frames(1);
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** The lesson row's texts of the book, top down: "第N节：..." */
    public static List<String> lessons(Activity book) {
        ListView list = book.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.zhongdian)).getText().toString());
        return rows;
    }

    /** Taps the book's row at this position: the lesson details. */
    public static Activity lesson(Activity book, int position) {
        ListView list = book.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(position), position, position);
        Activity details = AppTestSupport.startNext();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }
}
