/*
 * Checks how the plan screens turn lesson records stored on the device into what the trainee sees,
 * with no server records involved. Each test stores JSON records for cards 7 and 8 through the
 * interactor's saveRecords, opens the training book of card 7 directly, then reads the book's
 * rows, the lesson details and the lesson switcher. book must run before any details are opened.
 * switchTo reopens the switcher on each call, so it can be called again and again on the same
 * details screen.
 */
package com.taltalin.trainee.plan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.activity.SplashActivity;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.interactor.impl.PlanInteractorImpl;
import com.taltalin.trainee.plan.ui.activity.TrainBookActivity;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsWarmupPageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules the plan screens rest on, over lessons a trainee without server records keeps locally. */
@RunWith(AppTestRunner.class)
public class PlanRulesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
        // The launcher imports the catalogue; the new trainee has no lessons on the server.
        AppTestSupport.login(AppTestSupport.build(SplashActivity.class).setup().get(), "13900000088");
    }

    /**
     * Builds one lesson record as the sync JSON holds it. muscle is pasted raw into an array, so
     * several codes must arrive already quoted and comma-joined, e.g. "\"01\",\"04\"". Every
     * lesson gets the same evaluate, date and finish_time, so rows differ only in the codes under
     * test. A null warmup leaves the key out.
     */
    private static String lesson(String target, String goal, String muscle, String warmup) {
        return "{\"evaluate\":4,\"target\":\"" + target + "\",\"goal\":\"" + goal + "\",\"muscle\":[" + muscle
                + "],\"finish_date\":\"2024-03-04\",\"finish_time\":[20,21]" + (warmup == null ? "" : ",\"warmup\":" + warmup) + "}";
    }

    /** Stores the lessons as a sync does, then opens the book of card 7. */
    private static Activity book(String... card7) throws Exception {
        // Card 8 gets two lessons of its own so the numbering test can show that lesson_index
        // restarts per card; the book itself only opens card 7.
        new PlanInteractorImpl().saveRecords("{\"train_records\":[{\"trainee_id\":5001,\"card_id\":7,\"records\":["
                + String.join(",", card7) + "]},{\"trainee_id\":5001,\"card_id\":8,\"records\":["
                + lesson("01", "01", "\"05\"", null) + "," + lesson("01", "02", "\"05\"", null) + "]}]}");
        // Only the id and course name are set on the card; the book is expected to find its
        // lessons by my_id 7.
        CardBean card = new CardBean();
        card.setMy_id(7);
        card.setCourse_name("私教课");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainBookActivity.class).putExtra("bean", card);
        // loaded waits until the book's pull-to-refresh has ended; rows read before that could
        // still be empty.
        return PlanHost.loaded(AppTestSupport.build(TrainBookActivity.class, intent).setup().get());
    }

    /** Opens the lesson switcher: its rows' texts. */
    private static List<String> switcher(Activity details) {
        // Tapping the details header opens the switcher; the five frames let its list lay out
        // before its rows are read.
        details.findViewById(R.id.header_layout).performClick();
        PlanHost.frames(5);
        return AppTestSupport.texts(details.findViewById(R.id.action_list));
    }

    private static void switchTo(Activity details, int row) {
        switcher(details);
        ListView list = details.findViewById(R.id.action_list);
        list.setSelection(row);
        PlanHost.frames(5);
        // setSelection may scroll, so the child index is the row less the first visible position;
        // getChildAt(row) alone would hit the wrong lesson once the list has scrolled.
        list.getChildAt(row - list.getFirstVisiblePosition()).performClick();
        PlanHost.frames(5);
    }

    @Test
    public void lessonsAreNumberedPerCardInTheirOrderAndShownNewestFirst() throws Exception {
        // Goals 01, 02 and 03 are stored in that order; the assertions expect them shown as 肌力量,
        // 肌耐力 and 爆发力.
        Activity book = book(lesson("", "01", "\"01\"", null), lesson("", "02", "\"02\"", null), lesson("", "03", "\"03\"", null));
        List<String> stored = new ArrayList<>();
        // Ordered by card and lesson_index, the stored rows show indexes 0..2 for card 7 and again
        // 0..1 for card 8: numbering follows the JSON order within each card.
        for (RecordsBean r : DataSupport.where("trainee_id = ?", "5001").order("card_id, lesson_index").find(RecordsBean.class))
            stored.add(r.getCard_id() + ":" + r.getLesson_index() + ":" + r.getGoal());
        assertEquals("[7:0:01, 7:1:02, 7:2:03, 8:0:01, 8:1:02]", stored.toString());
        // The book lists newest first, so lesson_index 2 appears at the top as 第3节.
        assertEquals(Arrays.asList("第3节：2024年03月04日 10:00~11:00", "第2节：2024年03月04日 10:00~11:00", "第1节：2024年03月04日 10:00~11:00"),
                PlanHost.lessons(book));

        // Row 1 of three, newest first, is 第2节, the lesson with goal 02.
        Activity details = PlanHost.lesson(book, 1);
        assertEquals("2 肌耐力", AppTestSupport.text(details, R.id.jie) + " " + AppTestSupport.text(details, R.id.itme_2));
        assertEquals(Arrays.asList("第3节、爆发力、肩部", "第2节、肌耐力、背部", "第1节、肌力量、胸部"),
                switcher(details));
        // The switcher is also newest first, so row 2 is 第1节.
        switchTo(details, 2);
        assertEquals("1 肌力量", AppTestSupport.text(details, R.id.jie) + " " + AppTestSupport.text(details, R.id.itme_2));
    }

    @Test
    public void planTitlesComeFromTheTargetGoalAndMuscleCodes() throws Exception {
        // The book shows this list in reverse: the last lesson (target 02, goal 03, muscles 01,
        // 04, 07) is row 0.
        Activity book = book(lesson("07", "04", "\"09\"", null), lesson("", "06", "\"08\"", null),
                lesson("02", "03", "\"01\",\"04\",\"07\"", null));
        List<String> titles = new ArrayList<>();
        ListView list = book.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        // An empty target drops out of the joined title rather than leaving an empty segment, as
        // the middle row shows.
        assertEquals(Arrays.asList("高强间歇、爆发力、胸部、手臂、腹部", "敏捷度、全身", "专项训练、柔韧性、拉伸"), titles);

        Activity details = PlanHost.lesson(book, 0);
        assertEquals("高强间歇|爆发力|胸部、手臂、腹部", AppTestSupport.text(details, R.id.item_1) + "|"
                + AppTestSupport.text(details, R.id.itme_2) + "|" + AppTestSupport.text(details, R.id.itme_3));
        switchTo(details, 1);
        // In the details the empty target stays as an empty item_1, unlike the book's title.
        assertEquals("|敏捷度|全身", AppTestSupport.text(details, R.id.item_1) + "|"
                + AppTestSupport.text(details, R.id.itme_2) + "|" + AppTestSupport.text(details, R.id.itme_3));
    }

    /** What the warm-up page shows: "none", or speed | range | seek bar max/progress (hidden ones as "-"). */
    private static String warmup(Activity details) {
        View page = null;
        for (Fragment f : ((FragmentActivity) details).getSupportFragmentManager().getFragments())
            if (f instanceof PlanRecordDetailsWarmupPageFragment)
                page = f.getView();
        // An empty warm-up must both show the empty layout and hide the content; any other mix
        // yields "?" so the assertion fails.
        if (page.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE)
            return page.findViewById(R.id.content_layout).getVisibility() == View.GONE ? "none" : "?";
        SeekBar seek = page.findViewById(R.id.seekBar);
        TextView speed = page.findViewById(R.id.speed);
        // Without a seek bar only the duration is shown; a visible speed there is reported as "?".
        if (seek.getVisibility() != View.VISIBLE)
            return (speed.getVisibility() == View.VISIBLE ? "?" : "-") + " | " + ((TextView) page.findViewById(R.id.time)).getText();
        return speed.getText() + " | " + ((TextView) page.findViewById(R.id.start)).getText() + "-"
                + ((TextView) page.findViewById(R.id.end)).getText() + " | " + seek.getMax() + "/" + seek.getProgress();
    }

    @Test
    public void theWarmupShowsByItsId() throws Exception {
        String[] warmups = {null, "{\"warmup_id\":\"01\"}", "{\"warmup_id\":\"03\",\"duration\":8}",
                "{\"warmup_id\":\"03\",\"speed\":100,\"duration\":8}", "{\"warmup_id\":\"06\",\"duration\":5}",
                "{\"warmup_id\":\"07\",\"duration\":6}", "{\"warmup_id\":\"02\",\"duration\":10}",
                "{\"warmup_id\":\"05\",\"speed\":12,\"duration\":20}"};
        String[] lessons = new String[warmups.length];
        // Filled from the back so that the newest-first switcher row i holds warmups[i]:
        // warmups[0] becomes the last stored lesson, shown at row 0.
        for (int i = 0; i < warmups.length; i++)
            lessons[warmups.length - 1 - i] = lesson("", "01", "\"01\"", warmups[i]);
        Activity details = PlanHost.lesson(book(lessons), 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < warmups.length; i++) {
            switchTo(details, i);
            shown.add(warmup(details));
        }
        // Id 01 and no warm-up both give none. For power the expected progress is the value less
        // the 40w floor on a max of 80 (80w with no speed given → 40, 100w → 60). For speed it is
        // the value itself on a max of 20 (5km/h with no speed given → 5, 12km/h → 12). Ids 06 and
        // 07 show only their duration.
        assertEquals(Arrays.asList("none", "none", "功率 80w | 40w-120w | 80/40", "功率 100w | 40w-120w | 80/60", "- | 5", "- | 6",
                "速度 5km/h | 1km/h-20km/h | 20/5", "速度 12km/h | 1km/h-20km/h | 20/12"), shown);
    }
}
