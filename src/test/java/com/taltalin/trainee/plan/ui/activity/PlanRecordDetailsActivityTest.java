/*
 * Drives the plan record details screen through its UI. Each test opens a card's train book from
 * Home, then one lesson row. It checks the header, each of the five tab pages and the lesson
 * switcher against records stored with LitePal. Header texts are joined with single spaces into
 * one string per assertion, so an empty view shows up as a doubled space. The helper page must get
 * a tab's title together with the fragment class that tab shows, because it finds the page by
 * type.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.plan.PlanHost;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsRelaxPageFragment;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsStretchPageFragment;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsWarmupPageFragment;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsWarmupTranPageFragment;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsWorkoutPageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PlanRecordDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /** The texts of a tab's page, after tapping its title. */
    static List<String> page(Activity details, String title, Class<? extends Fragment> type) {
        AppTestSupport.click(details.findViewById(R.id.tabs), title);
        // The tap alone does not hand back the page. The fragment manager's list is searched for a
        // fragment of the requested class, and the first match in list order is the one read.
        for (Fragment f : ((FragmentActivity) details).getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return AppTestSupport.texts(f.getView());
        // Reached when no attached fragment has the given class. A wrong title and class pair
        // therefore fails here instead of yielding an empty list.
        throw new AssertionError("no page " + title);
    }

    @Test
    public void lessonShowsItsHeaderFiveTabsAndSwitchesLessons() throws Exception {
        HomeActivity home = AppTestSupport.home(PlanHost.TRAINEE);
        // The book lists lessons newest first, so row 1 is the third lesson. That is why the
        // header expects lesson 3 and the record looked up has lesson_index 2, as indexes count
        // from 0.
        Activity details = PlanHost.lesson(PlanHost.trainBook(home, "减脂私教课"), 1);
        RecordsBean third = DataSupport.where("card_id = ? and lesson_index = ?", "101", "2").findFirst(RecordsBean.class);
        assertEquals("减脂私教课 3 体态矫正 稳定性 腹部 60", AppTestSupport.text(details, R.id.name) + " " + AppTestSupport.text(details, R.id.jie) + " "
                + AppTestSupport.text(details, R.id.item_1) + " " + AppTestSupport.text(details, R.id.itme_2) + " "
                + AppTestSupport.text(details, R.id.itme_3) + " " + AppTestSupport.text(details, R.id.time));
        // The date line is rebuilt from the stored finish date with the app's own formatters, so
        // the assertion holds for any seeded date; only the time span is fixed.
        assertEquals(DateAncillaryTools.dateToChinese(third.getFinish_date()) + " " + CalendarUtils.getDateWeek(third.getFinish_date())
                + " 11:00~12:00", AppTestSupport.text(details, R.id.date));

        assertTrue(page(details, "有氧热身", PlanRecordDetailsWarmupPageFragment.class).containsAll(Arrays.asList("跑步机", "10", "速度 7km/h")));
        assertTrue(page(details, "专项热身", PlanRecordDetailsStretchPageFragment.class).containsAll(Arrays.asList("不循环", "猫式伸展", "瑜伽垫 拉伸", "2 x 15")));
        assertTrue(page(details, "重点训练", PlanRecordDetailsWorkoutPageFragment.class).containsAll(Arrays.asList("不循环", "平板支撑", "徒手 腹部", "3 x 20")));
        assertTrue(page(details, "拉伸放松", PlanRecordDetailsRelaxPageFragment.class).containsAll(Arrays.asList("腘绳肌拉伸", "徒手 拉伸", "1 x 15")));
        // Compared as a whole list rather than with containsAll. For this lesson the aerobic page
        // shows every choice plus a closing message, and any extra or missing text fails.
        assertEquals(Arrays.asList("不训练", "跑步机", "划船机", "椭圆仪", "动感单车", "跳绳", "跳小操", "本节课不安排此项训练"),
                page(details, "有氧训练", PlanRecordDetailsWarmupTranPageFragment.class));

        // The lesson switcher: every lesson of the card, the untrained next one chosen.
        details.findViewById(R.id.header_layout).performClick();
        ListView lessons = details.findViewById(R.id.action_list);
        // Frames are let through here, and again after the click below, before anything is read.
        // This way the rows, and later the reloaded header, are drawn when asserted.
        PlanHost.frames(5);
        assertEquals(Arrays.asList("第4节、肌力量、臀部、腿部", "第3节、体态矫正、稳定性、腹部", "第2节、力量训练、肌耐力、背部", "第1节、有氧训练、肌力量、胸部、腿部"),
                AppTestSupport.texts(lessons));
        // Child 0 is the newest row, lesson 4, which has no record yet.
        lessons.getChildAt(0).performClick();
        PlanHost.frames(5);
        // For this untrained lesson the template block is hidden. The two spaces after 4 show that
        // item_1 is empty, and the date view holds a status text instead of a date.
        assertEquals(View.GONE, details.findViewById(R.id.templte_layout).getVisibility());
        assertEquals("4  肌力量 臀部、腿部 未训练 60", AppTestSupport.text(details, R.id.jie) + " " + AppTestSupport.text(details, R.id.item_1) + " "
                + AppTestSupport.text(details, R.id.itme_2) + " " + AppTestSupport.text(details, R.id.itme_3) + " "
                + AppTestSupport.text(details, R.id.date) + " " + AppTestSupport.text(details, R.id.time));
        assertTrue(page(details, "重点训练", PlanRecordDetailsWorkoutPageFragment.class).containsAll(Arrays.asList("循环2次", "杠铃臀推", "4 x 10", "箭步蹲", "3 x 12")));
        assertTrue(page(details, "有氧训练", PlanRecordDetailsWarmupTranPageFragment.class).containsAll(Arrays.asList("椭圆仪", "15", "速度 8km/h")));

        // A lesson trained without a recorded date says so, as its row in the book does.
        details = PlanHost.lesson(PlanHost.trainBook(home, "塑形私教课"), 0);
        // Row 0 of the second card's book is its lesson 2, stored without a date. The date view
        // then shows the same placeholder as the book's row.
        assertEquals("2 未记录 60", AppTestSupport.text(details, R.id.jie) + " " + AppTestSupport.text(details, R.id.date) + " "
                + AppTestSupport.text(details, R.id.time));
    }
}
