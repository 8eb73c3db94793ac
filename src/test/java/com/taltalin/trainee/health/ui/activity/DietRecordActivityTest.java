/*
 * Covers checking in meals and sports from the record screen opened off the health dashboard.
 * setUp logs the seeded trainee in and keeps the dashboard fragment's view, so each test can check
 * its totals after a submit. pick and commit run the food picker as a start-for-result round trip
 * done by hand. takePhoto adds a camera photo through the grid, and submit waits until the screen
 * closes; the log test reuses both. The dashboard figures come from HealthFragment statics, read
 * only after waiting on its types list.
 */
package com.taltalin.trainee.health.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalin.common.bean.BasePhotoBean;
import com.taltalin.common.ui.activity.photoview.PhotoChooseListApdater;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.HealthTestSupport;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp.OkHttpUtils;
import okhttp3.Request;
import okhttp3.Response;

import static com.taltalin.trainee.health.HealthTestSupport.row;
import static com.taltalin.trainee.AppTestSupport.tap;
import static com.taltalin.trainee.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class DietRecordActivityTest {

    /**
     * The view of the HealthFragment on the Home that dashboard returns, read for totals after
     * each submit.
     */
    private View dashboard;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
        dashboard = AppTestSupport.fragment(HealthTestSupport.dashboard(), HealthFragment.class).getView();
    }

    /** The food picker the record screen opens for its result. */
    private static Activity pick(Activity record) {
        tap(record.findViewById(R.id.tv_add_diet));
        // The picker must be started for result under code 821. commit later passes the picker's
        // intent to receiveResult to match this request.
        assertEquals(821, shadowOf(record).peekNextStartedActivityForResult().requestCode);
        return AppTestSupport.startNext();
    }

    /** The picker's 确定, its result handed back to the record screen. */
    private static void commit(Activity record, Activity pick) {
        tap(pick.findViewById(R.id.tv_commit));
        assertTrue(pick.isFinishing());
        // Robolectric does not deliver results on finish, so the picker's result code and intent
        // are fed to the record screen by hand.
        shadowOf(record).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /** A photo taken with the camera through the photo grid's add cell. */
    static void takePhoto(Activity record) {
        GridView photos = record.findViewById(R.id.lv_photo);
        // The add cell is the grid's last item, so its index is count - 1; with no photos yet that
        // is 0.
        int add = photos.getAdapter().getCount() - 1;
        photos.performItemClick(photos.getAdapter().getView(add, null, photos), add, 0);
        AppTestSupport.choose(2);
    }

    /** Submits and waits until the record reached the server and the screen closed. */
    static void submit(Activity record) throws Exception {
        tap(record.findViewById(R.id.rtv_submit));
        // The screen finishes only once the record has reached the server, so waiting on
        // isFinishing also waits for the upload.
        AppTestSupport.idleUntil(record::isFinishing);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mealOfPickedFoodsWithAPhotoIsSharedAndShownInTheLog() throws Exception {
        tap(dashboard.findViewById(R.id.iv_addrecords));
        Activity record = AppTestSupport.startNext();
        tap(record.findViewById(R.id.rll_lunch));
        // A lunch with no photo is refused before anything is sent.
        tap(record.findViewById(R.id.rtv_submit));
        assertEquals("还未选择图片", ShadowToast.getTextOfLatestToast());

        Activity pick = pick(record);
        View rice = row(pick.findViewById(R.id.lv_deit), "米饭");
        // Two taps on rice give 125 g and 145 kcal, and both the row and the picker total show it.
        tap(rice.findViewById(R.id.iv_add));
        tap(rice.findViewById(R.id.iv_add));
        assertEquals("已有145千卡", text(rice, R.id.tv_advise));
        assertEquals("共145千卡", text(pick, R.id.tv_can_pick));
        commit(record, pick);

        View rows = record.findViewById(R.id.lv_diet);
        assertEquals("125", text(row((ListView) rows, "米饭"), R.id.tv_num));
        // Lunch gets 40% of the day's intake, truncated. For example, myCaneat 2000 gives 800, and
        // the line offers 655 more; max keeps the figure from going below zero.
        int lunchShare = (int) (HealthFragment.myCaneat * 0.4);
        assertEquals("共145千卡，还可以加" + Math.max(0, lunchShare - 145) + "千卡", text(record, R.id.tv_caneat));
        ((TextView) record.findViewById(R.id.et_wantsay)).setText("米饭午餐");
        takePhoto(record);
        submit(record);

        // types lists the meals recorded today. Once lunch appears, both the seeded 280 breakfast
        // and the new 145 are subtracted.
        AppTestSupport.idleUntil(() -> HealthFragment.types.contains("lunch"));
        assertEquals(String.valueOf(HealthFragment.myCaneat - 280 - 145), text(dashboard, R.id.tv_can_eat));
        tap(dashboard.findViewById(R.id.ll_diet_records));
        ViewPager pager = AppTestSupport.startNext().findViewById(R.id.viewpager);
        List<List<String>> today = DietDisplayActivityTest.rows(pager);
        // The log's suggestion is the lunch share ±40, for example 760-840 for an 800 share.
        assertEquals(List.of("午餐", "建议 " + (lunchShare - 40) + "-" + (lunchShare + 40) + " 千卡", "145千卡", "#米饭125克#", "米饭午餐"),
                today.get(0).subList(0, 5));
        View photo = ((ListView) HealthTestSupport.page(pager).findViewById(R.id.llv_listview)).getChildAt(0).findViewById(R.id.iv_1);
        assertEquals(View.VISIBLE, photo.getVisibility());
        tap(photo);
        // Tapping the photo opens a viewer whose list extra holds the uploaded photos. A 200 on
        // the first URL shows the image was stored.
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String url = ((List<BasePhotoBean>) browse.getSerializableExtra("list")).get(0).getUrl();
        try (Response stored = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, stored.code());
        }
    }

    @Test
    public void sportCheckInAddsItsBurnToTheDayAndTheAllowance() throws Exception {
        int allowed = HealthFragment.myCaneat;
        tap(dashboard.findViewById(R.id.iv_addsport));
        Activity record = AppTestSupport.startNext();
        // The sport list is not empty: the empty view is hidden and there are eight entries.
        assertEquals(View.GONE, record.findViewById(R.id.ll_empty).getVisibility());
        ListView sports = record.findViewById(R.id.lv_sport);
        assertEquals(8, sports.getAdapter().getCount());
        View run = row(sports, "慢跑");
        tap(run.findViewById(R.id.iv_add));
        tap(run.findViewById(R.id.iv_add));
        // Two taps on jogging give 45 minutes and 487 kcal. One tap on rope gives 330 kcal, later
        // logged as 30 minutes.
        assertEquals("45", text(run, R.id.tv_num));
        assertEquals("消耗487千卡", text(run, R.id.tv_advise));
        View rope = row(sports, "跳绳");
        tap(rope.findViewById(R.id.iv_add));
        assertEquals("消耗330千卡", text(rope, R.id.tv_advise));
        // Three photos fill the grid: the count stays at 3 and the last cell is a photo, no longer
        // the add button.
        for (int i = 0; i < 3; i++)
            takePhoto(record);
        GridView photos = record.findViewById(R.id.lv_photo);
        assertEquals(3, photos.getAdapter().getCount());
        assertTrue(!PhotoChooseListApdater.isDisplayAddbtn(photos.getAdapter().getView(2, null, photos)));
        submit(record);

        AppTestSupport.idleUntil(() -> HealthFragment.types.contains("sport"));
        // The burn raises the allowance: 487 + 330 = 817 is added to myCaneat.
        assertEquals(allowed + 817, HealthFragment.myCaneat);
        // The dashboard prints the burn as a float, while the log prints it as an integer.
        assertEquals("817.0", text(dashboard, R.id.tv_sport));
        assertEquals(View.GONE, dashboard.findViewById(R.id.tv_sport_des).getVisibility());
        tap(dashboard.findViewById(R.id.ll_sport_records));
        Activity log = AppTestSupport.startNext();
        List<List<String>> today = DietDisplayActivityTest.rows(log.findViewById(R.id.viewpager));
        // This is row 1 because the seeded breakfast stays at row 0. Both sports share one
        // check-in row.
        assertEquals(List.of("运动", "817千卡", "#慢跑45分钟、跳绳30分钟#"), today.get(1).subList(0, 3));
        assertEquals("817", text(log, R.id.tv_sport));
    }

    @Test
    public void aRecordedMealIsChangedAfterConfirmingTheCover() throws Exception {
        tap(dashboard.findViewById(R.id.iv_addrecords));
        Activity record = AppTestSupport.startNext();
        tap(record.findViewById(R.id.rll_breakfast));
        // This marker shows breakfast is already recorded, so submit will ask before covering it.
        assertEquals(View.VISIBLE, record.findViewById(R.id.iv_record_breakfast).getVisibility());
        Activity pick = pick(record);
        tap(pick.findViewById(R.id.tv_roudan));
        tap(row(pick.findViewById(R.id.lv_deit), "鸡蛋").findViewById(R.id.iv_add));
        commit(record, pick);
        // an amount changed on this screen is what 继续添加 hands the picker
        tap(row(record.findViewById(R.id.lv_diet), "鸡蛋").findViewById(R.id.iv_add));
        // 继续添加 reopens the picker with the changed amount, and committing it unchanged keeps 125
        // g.
        tap(record.findViewById(R.id.tv_continue));
        commit(record, AppTestSupport.startNext());
        assertEquals("125", text(row(record.findViewById(R.id.lv_diet), "鸡蛋"), R.id.tv_num));
        takePhoto(record);

        tap(record.findViewById(R.id.rtv_submit));
        // Covering an existing record asks first; choosePhoto is the confirming button in this
        // dialog.
        Dialog cover = ShadowDialog.getLatestDialog();
        assertEquals("您已打卡，是否要覆盖记录", text(cover.getWindow().getDecorView(), R.id.title));
        tap(cover.findViewById(R.id.choosePhoto));
        AppTestSupport.idleUntil(record::isFinishing);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());

        // The new 180 kcal breakfast replaces the seeded 280, so the allowance drops by 180 only
        // and the log keeps one breakfast row.
        AppTestSupport.idleUntil(() -> text(dashboard, R.id.tv_can_eat).equals(String.valueOf(HealthFragment.myCaneat - 180)));
        tap(dashboard.findViewById(R.id.ll_diet_records));
        List<List<String>> today = DietDisplayActivityTest.rows(AppTestSupport.startNext().findViewById(R.id.viewpager));
        assertEquals(1, today.size());
        assertEquals(List.of("早餐", "180千卡", "#鸡蛋125克#"), List.of(today.get(0).get(0), today.get(0).get(2), today.get(0).get(3)));
    }
}
