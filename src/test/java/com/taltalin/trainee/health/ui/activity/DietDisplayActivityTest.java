/*
 * Checks the day-by-day food and sport log opened from the health dashboard. rows reads the page
 * the pager shows and waits for its asynchronous load; the record tests reuse it to inspect the
 * log after a check-in. The test pages back a day, comes back, goes past today to an empty day,
 * then checks in a sport from this screen. It expects the totals to refresh in place.
 */
package com.taltalin.trainee.health.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.HealthTestSupport;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static com.taltalin.trainee.AppTestSupport.tap;
import static com.taltalin.trainee.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class DietDisplayActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /** The rows of the shown page, each as its visible texts. */
    static List<List<String>> rows(ViewPager pager) throws Exception {
        ListView list = HealthTestSupport.page(pager).findViewById(R.id.llv_listview);
        // The adapter fills only after a request returns. Waiting for either rows or the empty
        // view keeps an unloaded day from reading as zero rows.
        AppTestSupport.idleUntil(() -> list.getAdapter().getCount() > 0 || HealthTestSupport.page(pager).findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // A ListView makes children only when laid out, and populateItems forces that so
        // getChildAt sees every row.
        shadowOf(list).populateItems();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(AppTestSupport.texts(list.getChildAt(i)));
        return rows;
    }

    @Test
    public void daysArePagedWithTheirMealsSportsAndTodaysTotals() throws Exception {
        View dashboard = AppTestSupport.fragment(HealthTestSupport.dashboard(), HealthFragment.class).getView();
        tap(dashboard.findViewById(R.id.ll_diet_records));
        Activity log = AppTestSupport.startNext();
        ViewPager pager = log.findViewById(R.id.viewpager);

        // The seed has one 280 kcal breakfast today, so the remaining allowance is myCaneat - 280;
        // for example, 2000 leaves 1720.
        List<List<String>> today = rows(pager);
        assertEquals(1, today.size());
        assertEquals("早餐", today.get(0).get(0));
        assertTrue(today.get(0).containsAll(List.of("建议 460-540 千卡", "280千卡", "#燕麦40克、牛奶250克#", "燕麦牛奶")));
        assertEquals("280", text(log, R.id.tv_can_already));
        assertEquals(String.valueOf(HealthFragment.myCaneat - 280), text(log, R.id.tv_can_eat));
        String todayLabel = text(log, R.id.tv_date);

        tap(log.findViewById(R.id.iv_last));
        List<List<String>> yesterday = rows(pager);
        assertEquals(2, yesterday.size());
        assertEquals(List.of("午餐", "建议 760-840 千卡", "165千卡", "#鸡胸肉150克#", "鸡胸肉沙拉"), yesterday.get(0).subList(0, 5));
        assertEquals(List.of("运动", "300千卡", "#跑步30分钟#", "夜跑"), yesterday.get(1).subList(0, 4));
        // The sport row's fifth text is its record time. Characters 5–6 and 8–9 of that time, the
        // month and day, form the header as MM月dd号.
        String time = yesterday.get(1).get(4);
        assertEquals(time.substring(5, 7) + "月" + time.substring(8, 10) + "号", text(log, R.id.tv_date));
        ListView list = HealthTestSupport.page(pager).findViewById(R.id.llv_listview);
        // The seeded lunch is a favourite and is drawn with the favorite icon.
        assertEquals(R.mipmap.favorite, shadowOf(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.iv_favorite)).getDrawable()).getCreatedFromResId());

        tap(log.findViewById(R.id.iv_next));
        assertEquals(todayLabel, text(log, R.id.tv_date));
        // A second forward tap moves past today to a day with no records, where only the empty
        // view shows.
        tap(log.findViewById(R.id.iv_next));
        assertEquals(0, rows(pager).size());
        assertEquals(View.VISIBLE, HealthTestSupport.page(pager).findViewById(R.id.ll_empty).getVisibility());

        // a sport checked in from here: today's totals follow at once
        tap(log.findViewById(R.id.iv_add));
        Activity record = AppTestSupport.startNext();
        assertTrue(record instanceof DietRecordActivity);
        // One tap on rope skipping is 330 kcal, and the log's sport total must reach that without
        // reopening.
        tap(record.findViewById(R.id.rll_sport));
        tap(HealthTestSupport.row(record.findViewById(R.id.lv_sport), "跳绳").findViewById(R.id.iv_add));
        DietRecordActivityTest.takePhoto(record);
        DietRecordActivityTest.submit(record);
        AppTestSupport.idleUntil(() -> "330".equals(text(log, R.id.tv_sport)));
    }
}
