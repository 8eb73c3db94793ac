/*
 * Checks the record tab's plan panel for the seed trainee. It covers the plan texts, the lost
 * weight, the progress ring, the month chart pages compared with stored data, the line drawn in
 * the visible chart and the share panel. The share panel is tested both when the share picture
 * arrives while Home is still shown and when Home is left before the picture arrives. A second
 * test saves its own plan and weights, posts the "new_weight" event after each save, and traces
 * the lost weight, the ring and the newest-weight text through gain, loss and overshoot.
 */
package com.taltalin.trainee.record.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.taltalin.sdk.db.impl.TargetWeightSQLImpl;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.health.adapter.WeightPagerAdapter;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.main.ui.view.SweepGradientCircleProgressBar;
import com.taltalin.trainee.record.bean.TargetWeight;
import com.taltalin.trainee.social.view.ShareBottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import static com.taltalin.trainee.AppTestSupport.text;
import static com.taltalin.trainee.record.RecordTestSupport.chart;

import static com.taltalin.trainee.record.RecordTestSupport.showTab;
import static com.taltalin.trainee.record.RecordTestSupport.recordTab;
import static com.taltalin.trainee.record.RecordTestSupport.stored;
import static com.taltalin.trainee.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class RecordFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /**
     * Reads the ring's private int field named "progress" by reflection, so the test sees the
     * value the ring holds and not what it draws.
     */
    private static int progress(View tab) throws Exception {
        Field field = SweepGradientCircleProgressBar.class.getDeclaredField("progress");
        field.setAccessible(true);
        return field.getInt(tab.findViewById(R.id.progress));
    }

    /** The seed trainee's plan (74.2 to 68 kg at 0.5 kg a week, started 30 days before his last weight 71.5). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the share picture is drawn off the main thread, as on a device
    public void showsTheTargetItsProgressTheMonthChartAndSharesThePanel() throws Exception {
        View tab = recordTab();
        // The plan checked against the texts is the last TargetWeight row that is stored.
        TargetWeight plan = DataSupport.findLast(TargetWeight.class);
        String start = plan.getStartDate();
        // 6.2 kg at 0.5 kg a week is 12.4 weeks, and the end date the tab must show is the start
        // date plus 12 whole weeks, in the yyyy年MM月dd日 form.
        String end = LocalDate.parse(start).plusWeeks(12).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        List<String> texts = AppTestSupport.texts(tab);
        // Passing the list as the message shows every text on the tab if an expected one is
        // missing; "2.7" is 74.2 - 71.5 and the target 6.2 is 74.2 - 68.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("计划每周减重0.5kg", "74.2kg",
                HealthDateUtils.translateDate(start), "68.0kg", end, "71.5kg", "减重第30天", "2.7", "目标6.2")));
        // 100 / 6.2 * 2.7 is about 43.5; the ring holds the whole number 43.
        assertEquals(43, progress(tab)); // 100 / 6.2 * 2.7
        for (int page = 49; page <= 51; page++)
            assertEquals(stored(page), chart(tab, page));
        // Guards against a vacuous pass: pages 49 and 50 are not both empty, so at least one page
        // comparison above compares real points.
        assertFalse(stored(50).isEmpty() && stored(49).isEmpty());
        // the month on screen draws its line in the chart's colour
        ViewPager months = tab.findViewById(R.id.viewpager);
        // The adapter keeps one view per month page; the one at the current item is the month the
        // user sees.
        View chart = ((WeightPagerAdapter) months.getAdapter()).getViews().get(months.getCurrentItem()).findViewById(R.id.linechart);
        // The chart is drawn into an ARGB bitmap, and the pixels that exactly match the line
        // colour are counted; more than 50 means a line was drawn and not just a stray dot.
        Bitmap drawn = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));
        int line = 0;
        for (int x = 0; x < drawn.getWidth(); x++)
            for (int y = 0; y < drawn.getHeight(); y++)
                if (drawn.getPixel(x, y) == Color.parseColor("#ff7e36"))
                    line++;
        assertTrue(line > 50);

        tap(tab.findViewById(R.id.iv_share));
        // The share dialog appears only once the picture is ready, so the test idles until it is
        // the latest dialog.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareBottomDialog);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_share).getVisibility());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat_friend));
        // Tapping the friend target of the share panel ends with the success toast.
        assertEquals("WEIXIN分享成功", ShadowToast.getTextOfLatestToast());

        // Home is left while the next picture is made: nothing is shown for it
        ShadowDialog.reset();
        // performClick starts the picture but does not idle the looper, so the picture is still
        // pending when Home is left on the next line.
        tab.findViewById(R.id.iv_share).performClick(); // no idling: the picture is to arrive after Home is left
        AppTestSupport.leaveBeforeThePicture(AppTestSupport.fragment((HomeActivity) tab.getContext(), RecordFragment.class));
        // Once Home has been left, the picture that arrives late must not open the share panel.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareBottomDialog);
    }

    /** Lost = plan start weight - newest record, shown from two records on; ring = lost / planned loss. */
    @Test
    public void lostWeightAndRingFollowTheNewestRecord() throws Exception {
        // A plan from 70 to 65 kg gives a planned loss of 5.0, which is the target label and the
        // divisor for the ring.
        new TargetWeightSQLImpl().saveTargetWeight(70f, 65f, 0.5f, "2024-01-01", "2024-03-11");
        WeightSQLImpl weights = new WeightSQLImpl();
        // With a single record the lost weight stays at "0" and the ring at 0, even though that
        // record equals the start weight.
        weights.saveWeight(70f);
        View tab = showTab(AppTestSupport.home(null));
        assertEquals("目标5.0", text(tab, R.id.tv_round_target));
        assertEquals("0", text(tab, R.id.tv_subtracted_weigth));
        assertEquals(0, progress(tab));
        // Traced with a start of 70 and a planned loss of 5: 67.5 loses 2.5, which is 50%; 71 is a
        // gain, shown as 0 with a ring of 0; 64 loses 6.0, which is 120%, so the ring goes past
        // 100; 68.75 loses 1.25, shown as "1.2", which is 25%.
        float[] newest = {67.5f, 71f, 64f, 68.75f};
        String[] lost = {"2.5", "0", "6.0", "1.2"};
        int[] ring = {50, 0, 120, 25};
        for (int i = 0; i < newest.length; i++) {
            weights.saveWeight(newest[i]);
            // The tab refreshes only on this event and not on the database write, so every saved
            // weight is followed by a post of the event.
            MyEventBusInfo info = new MyEventBusInfo(); // as the record screen posts after saving
            info.setType("new_weight");
            EventBus.getDefault().post(info);
            assertEquals(lost[i], text(tab, R.id.tv_subtracted_weigth));
            assertEquals(ring[i], progress(tab));
            // The float is concatenated as it is, so 71f is expected as "71.0kg" and 67.5f as
            // "67.5kg".
            assertEquals(newest[i] + "kg", text(tab, R.id.tv_brandnew_weight));
        }
    }
}
