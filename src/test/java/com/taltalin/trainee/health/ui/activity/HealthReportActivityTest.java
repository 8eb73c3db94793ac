/*
 * Checks the health report opened from the dashboard and the knowledge articles linked from it.
 * open clicks a view, drains the main looper and returns the activity that click started, for any
 * screen that opens another on click. The first test compares each figure with the seeded body
 * data, then checks sharing and retesting. The second test opens three articles, closes two, and
 * follows the third into the knowledge list and one article from it.
 */
package com.taltalin.trainee.health.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.taltalin.support.constants.enmu.KnowledgeMenuEnum;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.HealthTestSupport;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.record.ui.activity.HealthKnowledgeActivity;
import com.taltalin.trainee.record.ui.activity.HealthKnowledgeListActivity;
import com.taltalin.trainee.test.activity.TestOneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.taltalin.trainee.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HealthReportActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    private static Activity open(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.startNext();
    }

    @Test
    public void reportShowsTheAssessmentAndSharesItAsAnImage() throws Exception {
        View dashboard = AppTestSupport.fragment(HealthTestSupport.dashboard(), HealthFragment.class).getView();
        Activity report = open(dashboard, R.id.ll_report);

        // seed: man, 175 cm, 71.5 kg, waist 84 cm: BMI 23.3, body fat 16.2 %, score 95
        int age = HealthDateUtils.getOlds("1991-05-20");
        int intake = HealthFragment.myCaneat;
        assertEquals("健康指数 A", text(report, R.id.tv_level));
        assertEquals(R.mipmap.a_max, shadowOf(((ImageView) report.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());
        assertEquals("23.3", text(report, R.id.tv_bmi));
        assertEquals("16.2%", text(report, R.id.tv_bodyfat));
        assertEquals(age + "岁", text(report, R.id.tv_bodyage));
        assertEquals(View.GONE, report.findViewById(R.id.tv_rang_age).getVisibility());
        assertEquals(intake + "千卡", text(report, R.id.tv_eat_hot));
        // The intake range is ±10% with integer division; for example, 2000 gives 1800~2200.
        assertEquals("范围控制在" + (intake - intake / 10) + "~" + (intake + intake / 10), text(report, R.id.tv_rang_hot));
        assertEquals("标准型", text(report, R.id.tv_somatotype));
        // The healthy weight is BMI 18.5 to 24 at 1.75 m: 18.5 × 3.0625 = 56.7 and 24 × 3.0625 =
        // 73.5.
        assertEquals("你的健康体重范围 56.7~73.5 公斤", text(report, R.id.tv_rang_weight));
        // The heart rate range is 60% to 80% of 220 minus age, with integer division; for example,
        // age 30 gives 114~152.
        assertEquals((220 - age) * 60 / 100 + "~" + (220 - age) * 80 / 100 + " 次/分钟", text(report, R.id.tv_heartfat));

        report.findViewById(R.id.ll_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The ll_wechat_friend option closes the share dialog and reports success by toast.
        share.findViewById(R.id.ll_wechat_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isShowing());
        assertEquals("WEIXIN分享成功", ShadowToast.getTextOfLatestToast());

        report.findViewById(R.id.rtv_test_again).performClick();
        assertEquals(TestOneActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void knowledgeArticlesOpenFromTheReportAndFromTheirList() throws Exception {
        View dashboard = AppTestSupport.fragment(HealthTestSupport.dashboard(), HealthFragment.class).getView();
        Activity report = open(dashboard, R.id.ll_report);
        // Each pair is an article title and text its content must include. The third article, body
        // age, is followed further.
        String[][] rows = {{"BMI（身体质量指数）", "18.5"}, {"体脂率", "14%～21%"}, {"身体年龄", "BMI"}};
        int[] ids = {R.id.ll_bmi, R.id.ll_bodyfat, R.id.ll_bodyage};
        for (int i = 0; i < ids.length; i++) {
            Activity article = open(report.getWindow().getDecorView(), ids[i]);
            assertEquals(rows[i][0], text(article, R.id.title));
            assertTrue(text(article, R.id.content).contains(rows[i][1]));
            assertFalse(text(article, R.id.content).contains("---"));
            // The first two articles are closed with ll_close, and only the third goes on to the
            // list.
            if (i < 2) {
                article.findViewById(R.id.ll_close).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(article.isFinishing());
                continue;
            }
            Activity list = open(article.getWindow().getDecorView(), R.id.tv_more);
            // Opening the list finishes the article it came from.
            assertTrue(article.isFinishing());
            assertTrue(list instanceof HealthKnowledgeListActivity);
            ListView titles = list.findViewById(R.id.lv_knowledge);
            shadowOf(titles).populateItems();
            assertEquals(KnowledgeMenuEnum.values().length, titles.getAdapter().getCount());
            // The list has one item per KnowledgeMenuEnum value in ordinal order, so the ordinal
            // is also the row index.
            int healthy = KnowledgeMenuEnum.HEALTHY_WEIGHT.ordinal();
            assertEquals("健康体重", titles.getAdapter().getItem(healthy));
            shadowOf(titles).performItemClick(healthy);
            Activity weight = AppTestSupport.startNext();
            assertTrue(weight instanceof HealthKnowledgeActivity);
            // Choosing an item starts its article and finishes the list.
            assertTrue(list.isFinishing());
            assertEquals("健康体重", text(weight, R.id.title));
            assertTrue(text(weight, R.id.content).contains("男性按BMI 18.5～24"));
        }
    }
}
