/*
 * Covers the train book's list of a card's lessons and the way the schedule tab opens the book.
 * The first test reads the rows newest first and checks that a pull-to-refresh drops a record kept
 * only locally; it then opens a second card's book. The second test calls the month pager's
 * details handler for a done schedule entry and inspects the Intent it starts, with and without
 * stored records. Expected dates come from day, which reads stored records, so those records must
 * be synced before it is called.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.plan.PlanHost;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.ui.view.MonthPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class TrainBookActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /**
     * Formats the finish date of a card's lesson the way the book rows show it. lessonIndex counts
     * from 0, so day(101, 2) is the third lesson. The record must exist, or r is null and the call
     * throws.
     */
    private static String day(int card, int lessonIndex) {
        RecordsBean r = DataSupport.where("card_id = ? and lesson_index = ?", "" + card, "" + lessonIndex).findFirst(RecordsBean.class);
        return DateAncillaryTools.dateToChinese(r.getFinish_date());
    }

    @Test
    public void bookListsTheCardsLessonsNewestFirstAndPullSyncsThem() throws Exception {
        Activity book = PlanHost.trainBook(AppTestSupport.home(PlanHost.TRAINEE), "减脂私教课");
        assertTrue(AppTestSupport.texts(book).contains("减脂私教课"));
        // Four rows, newest first. Lesson 4 has no record and shows as untrained; the others pair
        // their date with a time span.
        assertEquals(Arrays.asList("第4节：未训练", "第3节：" + day(101, 2) + " 11:00~12:00",
                "第2节：" + day(101, 1) + " 10:00~11:00", "第1节：" + day(101, 0) + " 10:00~11:00"), PlanHost.lessons(book));
        List<String> texts = AppTestSupport.texts(book);
        assertTrue(texts.contains("肌力量、臀部、腿部") && texts.contains("有氧训练、肌力量、胸部、腿部"));
        assertEquals(View.GONE, book.findViewById(R.id.empty_layout).getVisibility());

        // A lesson kept locally that the server no longer has goes with the next pull.
        RecordsBean stale = new RecordsBean();
        // An extra card 101 record saved only locally. If the pull kept it, the my_id query below
        // would find it and the book would show a fifth row.
        stale.setMy_id("stale");
        stale.setCard_id(101);
        stale.setGoal("02");
        stale.setMuscle("02");
        stale.setFinish_date("-100");
        stale.save();
        PlanHost.pull(book.findViewById(R.id.ptr_classic_layout));
        // The table and row checks come after the book has reloaded from the pull.
        PlanHost.loaded(book);
        assertTrue(DataSupport.where("my_id = ?", "stale").find(RecordsBean.class).isEmpty());
        assertEquals(4, PlanHost.lessons(book).size());

        // A second Home, this time with null instead of the trainee. Card 103's lesson 2 has no
        // date and shows the placeholder.
        book = PlanHost.trainBook(AppTestSupport.home(null), "塑形私教课");
        assertEquals(Arrays.asList("第2节：未记录", "第1节：" + day(103, 0) + " 12:00~13:00"), PlanHost.lessons(book));
    }

    @Test
    public void aDoneLessonOfTheScheduleOpensTheBookOnItsRecord() throws Exception {
        HomeActivity home = AppTestSupport.home(PlanHost.TRAINEE);
        // All six records must be synced before the schedule tab opens, because the details call
        // below matches its entry against them.
        AppTestSupport.idleUntil(() -> DataSupport.findAll(RecordsBean.class).size() == 6);
        AppTestSupport.tab(home, 1);
        AppTestSupport.idleUntil(() -> DataSupport.where("record_id = ?", "1").findFirst(ScheduleBean.class) != null);
        ScheduleBean done = DataSupport.where("record_id = ?", "1").findFirst(ScheduleBean.class);
        MonthPager month = monthPager(home.getWindow().getDecorView());
        // The pager's details handler is called directly rather than by tapping a cell. The
        // started Intent is only peeked at here and is later launched by startNext.
        month.details(done);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        List<RecordsBean> passed = intent.getParcelableArrayListExtra("recordsBean");
        RecordsBean second = DataSupport.where("card_id = ? and lesson_index = ?", "101", "1").findFirst(RecordsBean.class);
        assertEquals(1, passed.size());
        assertEquals(second.getMy_id(), passed.get(0).getMy_id());
        // The single record passed is card 101's lesson index 1, matched by my_id. Its finish date
        // is replaced by the schedule entry's date.
        assertEquals(done.getDate(), passed.get(0).getFinish_date());
        assertEquals(4, PlanHost.lessons(PlanHost.loaded(AppTestSupport.startNext())).size());

        // Before the first sync no record is stored: the book opens on the card and loads its lessons.
        DataSupport.deleteAll(RecordsBean.class);
        month.details(done);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getExtras().get("recordsBean"));
        Activity book = PlanHost.loaded(AppTestSupport.startNext());
        assertEquals("第2节：" + day(101, 1) + " 10:00~11:00", PlanHost.lessons(book).get(2));
    }

    /**
     * Depth-first search of the view tree in child order. It returns the first MonthPager met, or
     * null when there is none.
     */
    private static MonthPager monthPager(View view) {
        if (view instanceof MonthPager)
            return (MonthPager) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MonthPager found = monthPager(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
