/*
 * Robolectric tests of the monthly body-measurement pages reached from the health dashboard. One
 * test opens the display-settings screen with no stored choice and checks that saving is refused.
 * The other test fills the current month's page and checks the two input-validation toasts. It
 * then saves and checks the dashboard figures, the rows that come back from the server, and the
 * reopened page. Both tests need setUp to have run AppTestSupport.startHost() first.
 */
package com.taltalin.trainee.health.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.taltalin.sdk.bean.LegRecords;
import com.taltalin.sdk.bean.ThighRecords;
import com.taltalin.sdk.bean.WaistRecords;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.HealthTestSupport;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.taltalin.trainee.AppTestSupport.tap;
import static com.taltalin.trainee.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MeasureDataActivityTest {

    /**
     * The nine edit fields of a month page; the save test pairs values[i] with FIELDS[i], so the
     * two arrays must keep the same order and length.
     */
    private static final int[] FIELDS = {R.id.et_weight, R.id.et_bodyfat, R.id.et_muscle, R.id.et_chest, R.id.et_waist,
            R.id.et_hip, R.id.et_arm, R.id.et_big_leg, R.id.et_small_leg};

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /**
     * Opens a fresh measures activity from the dashboard's test-data row and returns the page the
     * pager starts on. The pager must start on item get50Num(), which the save test treats as the
     * current month. The save test calls this twice, and the second call builds a new activity
     * rather than reusing the finished one.
     */
    private static View thisMonth(View dashboard) throws Exception {
        tap(dashboard.findViewById(R.id.ll_test_data));
        Activity measures = AppTestSupport.startNext();
        ViewPager pager = measures.findViewById(R.id.viewpager);
        assertEquals(HealthDateUtils.get50Num(), pager.getCurrentItem());
        return HealthTestSupport.page(pager);
    }

    /** The display settings opened before any choice is stored: two empty lists, and saving asks for one item. */
    @Test
    public void displaySettingsWithNoneStoredStartEmpty() throws Exception {
        // Built directly, so no choice has been stored and the save tap meets the empty-selection
        // check.
        Activity settings = AppTestSupport.build(MeasureDataSetActivity.class).setup().get();
        tap(settings.findViewById(R.id.actionbar_opt_right_text));
        assertEquals("最少选择一种数据展示", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMonthsNineValuesAreSavedToTheServerAndRefreshTheDashboard() throws Exception {
        HomeActivity home = HealthTestSupport.dashboard();
        View dashboard = AppTestSupport.fragment(home, HealthFragment.class).getView();
        View page = thisMonth(dashboard);
        // Only the current month's page offers saving; the last step of the save test checks that
        // the previous month hides it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_save).getVisibility());
        for (int id : FIELDS)
            ((TextView) page.findViewById(id)).setText("");
        tap(page.findViewById(R.id.tv_save));
        assertEquals("请输入数据后保存", ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.et_weight)).setText("."); // the decimal keyboard lets a lone point through
        // A lone point is non-empty, so it gets past the first check and fails only as a number,
        // giving the second toast.
        tap(page.findViewById(R.id.tv_save));
        assertEquals("请输入正确的数据", ShadowToast.getTextOfLatestToast());

        String[] values = {"70.5", "20.0", "33.0", "95.0", "80.0", "98.0", "30.5", "55.0", "36.0"};
        for (int i = 0; i < FIELDS.length; i++)
            ((TextView) page.findViewById(FIELDS[i])).setText(values[i]);
        tap(page.findViewById(R.id.tv_save));
        Activity measures = (Activity) page.getContext();
        // A successful save finishes the activity, so idling until isFinishing ensures the toast
        // and the stored rows are in place before the checks.
        AppTestSupport.idleUntil(measures::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String month = HealthDateUtils.getFormatDate("yyyy-MM");
        // The saved waist row is stamped with the current month in yyyy-MM form.
        assertEquals(month, DataSupport.findLast(WaistRecords.class).getMonth());

        // 70.5 kg and a waist of 80 cm: BMI 23.0, body fat (80*0.74-44.74-0.082*70.5)/70.5 = 12.3 %
        assertEquals("70.5kg", text(dashboard, R.id.tv_weight));
        // The 23.0 uses the 175 cm height seeded by HealthTestSupport.dashboard(): 70.5 / 1.75² ≈
        // 23.02.
        assertEquals("23.0", text(dashboard, R.id.tv_bmi));
        assertEquals("12.3%", text(dashboard, R.id.tv_bodyfat));

        // what the server kept: the local rows as a new login fetches them
        new SDKInterfacesImpl(home).getFitnessData();
        // The fetch ends by starting another activity, so a queued start marks its local writes as
        // done.
        AppTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String today = HealthDateUtils.getFormatDate();
        // Waist, thigh and calf are FIELDS entries 4, 7 and 8; a delta of 0 demands the exact
        // floats that were entered.
        assertEquals(80f, DataSupport.where("date = ?", today).findLast(WaistRecords.class).getWaist(), 0);
        assertEquals(55f, DataSupport.where("date = ?", today).findLast(ThighRecords.class).getThigh(), 0);
        assertEquals(36f, DataSupport.where("date = ?", today).findLast(LegRecords.class).getLeg(), 0);

        // After the server round trip, the reopened current-month page shows each value exactly as
        // it was typed.
        page = thisMonth(dashboard);
        for (int i = 0; i < FIELDS.length; i++)
            assertEquals(values[i], text(page, FIELDS[i]));
        // The returned page's parent is the pager; item get50Num() - 1 is the month before the
        // current one.
        ViewPager pager = (ViewPager) page.getParent();
        pager.setCurrentItem(HealthDateUtils.get50Num() - 1);
        assertEquals(View.GONE, HealthTestSupport.page(pager).findViewById(R.id.tv_save).getVisibility());
    }
}
