/*
 * Sets a new weight target through the record tab and checks what the screen derives from its two
 * rulers: the target, the weekly loss, the week count and the end date. It also checks what
 * LitePal stores and what a later fetch returns. A second test builds the screen alone on a stored
 * weight to check the ruler limits, the two refusals of save, and a recreate. Expected end dates
 * come from HealthDateUtils with today's date, so they follow the day the tests run.
 */
package com.taltalin.trainee.record.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.record.bean.TargetWeight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.taltalin.trainee.AppTestSupport.text;
import static com.taltalin.trainee.AppTestSupport.drag;
import static com.taltalin.trainee.record.RecordTestSupport.fetch;
import static com.taltalin.trainee.record.RecordTestSupport.recordTab;
import static com.taltalin.trainee.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class RecordSetNewTargetActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /** "yyyy年MM月dd日,N天之后" for a plan started today, by the app's date code. */
    private static String endText(float weight, float goal, float week, int days) {
        // days is not derived here. The caller must pass the week count times 7 for the text to
        // match.
        String end = HealthDateUtils.calculateDate(HealthDateUtils.getFormatDate(), weight, goal, week);
        return HealthDateUtils.translateDate(end) + "," + days + "天之后";
    }

    @Test
    public void setsANewTargetFromTheWeightJustEntered() throws Exception {
        View tab = recordTab();
        tap(tab.findViewById(R.id.tv_setnew));
        Activity record = AppTestSupport.startNext();
        drag(record.findViewById(R.id.rulerview), 5); // 71.5 -> 72.0
        tap(record.findViewById(R.id.tv_save));
        Activity target = AppTestSupport.startNext();
        assertEquals(3, DataSupport.findAll(WeightRecords.class).size()); // the seed's three, the new one in hand
        assertEquals("62.0", text(target, R.id.tv_value_target)); // 10 below 72
        // 10 kg at the default 0.5 kg a week gives 20 weeks, which is the 140 days below.
        assertEquals("20", text(target, R.id.tv_weeks));
        assertEquals(endText(72f, 62f, 0.5f, 140), text(target, R.id.tv_date));
        // Each ruler step is 0.1. 40 steps move the target from 62.0 to 66.0, and -2 move the
        // weekly loss from 0.5 to 0.3; 6 / 0.3 again gives 20 weeks.
        drag(target.findViewById(R.id.rulerview_target), 40);
        drag(target.findViewById(R.id.rulerview_week), -2);
        assertEquals("66.0", text(target, R.id.tv_value_target));
        assertEquals("0.3", text(target, R.id.tv_value_week));
        assertEquals("20", text(target, R.id.tv_weeks));
        assertEquals(endText(72f, 66f, 0.3f, 140), text(target, R.id.tv_date));
        tap(target.findViewById(R.id.actionbar_opt_right_text));
        // Waiting until the screen is finishing places the storage and tab checks after the save
        // completes.
        AppTestSupport.idleUntil(target::isFinishing);
        assertEquals("设定成功", ShadowToast.getTextOfLatestToast());

        String today = HealthDateUtils.getFormatDate();
        String end = HealthDateUtils.calculateDate(today, 72f, 66f, 0.3f);
        TargetWeight plan = DataSupport.findLast(TargetWeight.class);
        // The plan records the weight entered on the record screen as its current weight, and that
        // weight is then stored as today's record.
        assertEquals(72f, plan.getCurrentWeight(), 0f);
        assertEquals(66f, plan.getTargetWeight(), 0f);
        assertEquals(0.3f, plan.getWeekWeight(), 0f);
        assertEquals(today, plan.getStartDate());
        assertEquals(end, plan.getEndDate());
        assertEquals(72f, DataSupport.findLast(WeightRecords.class).getWeight(), 0f);
        assertEquals(today, DataSupport.findLast(WeightRecords.class).getDate());
        // The record tab is refreshed with the weekly loss, the 6.0 kg left to lose and the end
        // date.
        assertEquals("计划每周减重0.3kg", text(tab, R.id.tv_week_weight));
        assertEquals("目标6.0", text(tab, R.id.tv_round_target));
        assertEquals(HealthDateUtils.translateDate(end), text(tab, R.id.tv_end_date));

        fetch(target); // what the server kept
        plan = DataSupport.findLast(TargetWeight.class);
        // After the fetch exactly one plan is stored, and its weekly loss is compared within
        // 0.0001 as it comes back. The new 72 is the fourth weight record.
        assertEquals(1, DataSupport.findAll(TargetWeight.class).size());
        assertEquals(72f, plan.getCurrentWeight(), 0f);
        assertEquals(66f, plan.getTargetWeight(), 0f);
        assertEquals(0.3f, plan.getWeekWeight(), 0.0001f);
        assertEquals(today, plan.getStartDate());
        assertEquals(end, plan.getEndDate());
        List<WeightRecords> all = DataSupport.findAll(WeightRecords.class);
        assertEquals(4, all.size());
        assertEquals(72f, all.get(3).getWeight(), 0f);
    }

    /** The rulers' ranges and the two refusals of the save option. */
    @Test
    public void targetAndWeeklyLossAreChecked() throws Exception {
        // Stored before the screen is built so it has a weight to read. The count right after
        // setup shows it is no longer stored.
        new WeightSQLImpl().saveWeight(72f); // as the record screen does before opening this one
        ActivityController<RecordSetNewTargetActivity> screen = AppTestSupport.build(RecordSetNewTargetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordSetNewTargetActivity.class).putExtra("checked", 0)).setup();
        Activity target = screen.get();
        assertEquals(0, DataSupport.findAll(WeightRecords.class).size());
        // 200 steps up would pass 72, but the target stops at 71.9, one step under the weight. The
        // -1000 drag then stops at the 30.0 floor.
        drag(target.findViewById(R.id.rulerview_target), 200);
        assertEquals("71.9", text(target, R.id.tv_value_target)); // below the weight
        drag(target.findViewById(R.id.rulerview_target), -1000);
        assertEquals("30.0", text(target, R.id.tv_value_target));
        // The weekly loss is held between 0.0 and 1.0.
        drag(target.findViewById(R.id.rulerview_week), 20);
        assertEquals("1.0", text(target, R.id.tv_value_week));
        drag(target.findViewById(R.id.rulerview_week), -20);
        assertEquals("0.0", text(target, R.id.tv_value_week));
        assertEquals("42", text(target, R.id.tv_weeks)); // kept from the last weekly loss above 0: 42 kg / 1.0
        // Saving with a zero weekly loss is refused, and the refusal shows as a toast.
        tap(target.findViewById(R.id.actionbar_opt_right_text));
        assertEquals("每周减重不能为零", ShadowToast.getTextOfLatestToast());
        drag(target.findViewById(R.id.rulerview_target), 415); // 71.5: 0.5 to lose
        // 6 steps from 0.0 give 0.6 a week, more than the 0.5 left to lose, which is the second
        // refusal. The screen stays open and no plan is stored.
        drag(target.findViewById(R.id.rulerview_week), 6);
        tap(target.findViewById(R.id.actionbar_opt_right_text));
        assertEquals("每周减重不能超过您的减重目标", ShadowToast.getTextOfLatestToast());
        assertFalse(target.isFinishing());
        assertNull(DataSupport.findLast(TargetWeight.class));

        WeightRecords earlier = new WeightRecords(); // a record of an earlier day, now the last one stored
        earlier.setWeight(73f);
        earlier.setDate("2026-01-05");
        earlier.save();
        target = screen.recreate().get(); // turned: the weight it read is no longer stored
        // The recreated screen still derives from 72, not from the 73 record that is now last.
        assertEquals("62.0", text(target, R.id.tv_value_target)); // still 10 below 72
        assertEquals(73f, DataSupport.findLast(WeightRecords.class).getWeight(), 0f);
        // After a login on this screen the same save succeeds and finishes it.
        AppTestSupport.login(target, "13800000001");
        tap(target.findViewById(R.id.actionbar_opt_right_text));
        AppTestSupport.idleUntil(target::isFinishing);
        assertEquals("设定成功", ShadowToast.getTextOfLatestToast());
    }
}
