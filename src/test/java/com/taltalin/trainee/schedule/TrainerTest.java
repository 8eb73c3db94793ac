/*
 * Runs the trainer-finding page and the screens it opens against seeded trainers and gyms. The
 * device position is moved through system properties that stand sets and tearDown clears. Helpers
 * wait for the three trainers and read list names past the headers. Others click a sort tab and
 * wait for its progress dialog to close, and fire the refresh handler directly. One reads map
 * markers by reflection. The three tests cover list order and filters, a trainer's page with its
 * map and sharing, and the gym list with buying a card.
 */
package com.taltalin.trainee.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.taltalin.common.ui.activity.photoview.BaseBrowsePhotoActivity;
import com.taltalin.support.utils.ScreenAdaptation;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.schedule.bean.Gym;
import com.taltalin.trainee.schedule.bean.TrainerDetail;
import com.taltalin.trainee.schedule.bean.Trainers;
import com.taltalin.trainee.schedule.ui.activity.GymAddressActivity;
import com.taltalin.trainee.schedule.ui.activity.GymDetailActivity;
import com.taltalin.trainee.schedule.ui.activity.TrainerAddressActivity;
import com.taltalin.trainee.schedule.ui.activity.TrainerDetailActivity;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;
import com.taltalin.trainee.schedule.ui.fragment.TrainPageFragment;
import com.taltalin.trainee.schedule.ui.fragment.TrainerAboutFragment;
import com.taltalin.trainee.schedule.ui.fragment.TrainerCaseFragment;
import com.taltalin.trainee.schedule.ui.fragment.TrainerPageFragment;
import com.taltalin.trainee.schedule.ui.view.TrainerFilterDialog;
import com.taltalin.trainee.social.view.ShareBottomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import static com.taltalin.trainee.schedule.ScheduleHost.day;
import static com.taltalin.trainee.schedule.ScheduleHost.str;
import static com.taltalin.trainee.schedule.ScheduleHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding a trainer, the trainer's page and gyms. Seed trainers in 北京: 王强 (popularity 128) and 赵磊 (75) at the
 * 工体 gym, 李娜 (96) at the 中关村 gym, about 12 km apart; the seed trainee trains with 王强 and 李娜.
 */
@RunWith(AppTestRunner.class)
public class TrainerTest {

    /** 700 m north of the 中关村 gym. */
    private static final String[] NEAR_ZHONGGUANCUN = {"39.9653", "116.2982"};
    /** 1.5 km north of the 工体 gym. */
    private static final String[] NEAR_GONGTI = {"39.9354", "116.4436"};
    /** By the 静安 gym in 上海, where 陈晨 trains. */
    private static final String[] NEAR_JINGAN = {"31.2290", "121.4480", "上海市"};

    /**
     * A city is set only when a third entry is given, and it then stays until tearDown, since the
     * two Beijing positions never overwrite it.
     */
    private static void stand(String[] position) {
        System.setProperty("trainee.location.lat", position[0]);
        System.setProperty("trainee.location.lng", position[1]);
        if (position.length > 2)
            System.setProperty("trainee.location.city", position[2]);
    }

    /**
     * All three properties are cleared after each test so that no position or city leaks into the
     * next test in the same JVM.
     */
    @After
    public void tearDown() {
        System.clearProperty("trainee.location.lat");
        System.clearProperty("trainee.location.lng");
        System.clearProperty("trainee.location.city");
    }

    private static TrainerPageFragment trainers(ScheduleFragment tab) throws Exception {
        // Page 2 of the tab loads asynchronously, so the helper waits for all three trainers and
        // then idles a little longer before returning.
        final TrainerPageFragment page = ScheduleHost.show(tab, 2, TrainerPageFragment.class);
        AppTestSupport.idleUntil(() -> names(page).size() == 3);
        ScheduleHost.idleFor(100);
        return page;
    }

    private static List<String> names(TrainerPageFragment page) {
        ListView list = page.getView().findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        // The loop starts at the header count, so only trainer rows are read, in the order the
        // list shows them.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++)
            names.add(((TrainerDetail) list.getItemAtPosition(i)).getNickName());
        return names;
    }

    private static void sort(TrainerPageFragment page, int tab) throws Exception {
        // Here tab is the view id of a sort tab, not a page index.
        page.getView().findViewById(tab).performClick();
        sorted();
    }

    /** Waits for the sort thread's list: its progress dialog is dismissed as the list is shown. */
    private static void sorted() throws Exception {
        // The latest dialog is captured before idling. Null means no progress dialog was shown;
        // otherwise the wait ends once that dialog stops showing.
        Dialog hud = ShadowDialog.getLatestDialog();
        AppTestSupport.idleUntil(() -> hud == null || !hud.isShowing());
    }

    /** A pull of the list: what the refresh gesture hands to the page (the gesture's animation left out). */
    private static void pull(View ptr) throws Exception {
        // mPtrHandler is private, so it is read by reflection and its onRefreshBegin is called
        // with the layout itself.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(ptr)).onRefreshBegin((PtrFrameLayout) ptr);
    }

    /** A field of the map's marker at this index (the map stand-in keeps what it is given and draws nothing). */
    private static Object marker(Activity map, int index, String field) throws Exception {
        // BaiduMap's private overlays list is read from the mapview's map. Then the named private
        // MarkerOptions field of the entry at the index is read, so index 0 and 1 follow the order
        // in which markers were added.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        Object marker = ((List<?>) overlays.get(((TextureMapView) map.findViewById(R.id.mapview)).getMap())).get(index);
        Field value = MarkerOptions.class.getDeclaredField(field);
        value.setAccessible(true);
        return value.get(marker);
    }

    @Test
    public void trainersAreFoundByDistanceBandThenPopularity() throws Exception {
        stand(NEAR_ZHONGGUANCUN);
        ScheduleFragment tab = ScheduleHost.open(true);
        final TrainerPageFragment page = trainers(tab);
        // 李娜 within 1 km comes before the more popular trainers 12 km away.
        assertEquals(Arrays.asList("李娜", "王强", "赵磊"), names(page));
        ListView list = page.getView().findViewById(R.id.list);
        // Child 1 is the first trainer row after the single header. Its distance under 1 km shows
        // as three digits and 'm'.
        String near = ((TextView) list.getChildAt(1).findViewById(R.id.tv_position)).getText().toString();
        assertTrue(near, near.matches("\\d{3}m"));
        // Only the last row ends the list.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.footview).getVisibility());
        // Adapter position 3 is the last of the three trainer rows, since the header takes
        // position 0.
        assertEquals(View.VISIBLE, list.getAdapter().getView(3, null, list).findViewById(R.id.footview).getVisibility());
        // After rl_rqzg the order follows popularity, 128 then 96 then 75; rl_jlzj brings back the
        // order by distance band.
        sort(page, R.id.rl_rqzg);
        assertEquals(Arrays.asList("王强", "李娜", "赵磊"), names(page));
        sort(page, R.id.rl_jlzj);
        assertEquals(Arrays.asList("李娜", "王强", "赵磊"), names(page));
        // Moved to 1.5 km from the 工体 gym: its two trainers lead, by popularity.
        stand(NEAR_GONGTI);
        pull(page.getView().findViewById(R.id.ptr_classic_layout));
        // Waiting for the top name first makes sure the reload has produced a list before sorted
        // waits out its progress dialog.
        AppTestSupport.idleUntil(() -> names(page).get(0).equals("王强"));
        sorted();
        assertEquals(Arrays.asList("王强", "赵磊", "李娜"), names(page));

        View header = page.getView();
        // pl in the header holds two children for this position.
        assertEquals(2, ((ViewGroup) header.findViewById(R.id.pl)).getChildCount());
        View popular = ScheduleHost.shown((ViewPager) header.findViewById(R.id.viewpager));
        assertTrue(AppTestSupport.texts(popular).containsAll(Arrays.asList("王强", "李娜", "赵磊")));
        // In the popular strip, rl_2 opens the detail of trainer id 2.
        popular.findViewById(R.id.rl_2).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2, detail.getIntExtra("trainer_id", 0));

        header.findViewById(R.id.ll_filter).performClick();
        AppTestSupport.idle();
        assertTrue(ScheduleHost.dialogShowing(TrainerFilterDialog.class));
        TrainerFilterDialog filter = (TrainerFilterDialog) ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.rtv_woman).performClick();
        filter.findViewById(R.id.rtv_height_2).performClick();
        filter.findViewById(R.id.rtv_weight_2).performClick();
        // After the woman, height 2 and weight 2 choices, confirm closes the dialog at once, and
        // the list then keeps only the one trainer who matches.
        filter.findViewById(R.id.rtv_comfirm).performClick();
        assertFalse(filter.isShowing());
        AppTestSupport.idle();
        assertEquals(Arrays.asList("李娜"), names(page));

        header.findViewById(R.id.ll_my_trainer).performClick();
        final Activity mine = AppTestSupport.startNext();
        final ListView myList = mine.findViewById(R.id.listview);
        // The my-trainers screen loads asynchronously, and its count of 2 matches the seed
        // trainee's two trainers.
        AppTestSupport.idleUntil(() -> myList.getCount() == 2);
        assertTrue(AppTestSupport.texts(mine).containsAll(Arrays.asList("王强", "李娜")));
        // Position 1 of that list also opens trainer id 2.
        myList.performItemClick(myList.getChildAt(1), 1, 0);
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("trainer_id", 0));

        // Moved to 上海: the list and the popular strip show its one trainer.
        stand(NEAR_JINGAN);
        pull(page.getView().findViewById(R.id.ptr_classic_layout));
        AppTestSupport.idleUntil(() -> names(page).equals(Arrays.asList("陈晨")));
        List<String> strip = AppTestSupport.texts(ScheduleHost.shown((ViewPager) header.findViewById(R.id.viewpager)));
        // The strip is passed as the failure message, and the disjoint check shows that no Beijing
        // trainer is left in it.
        assertTrue(strip.toString(), strip.contains("陈晨") && Collections.disjoint(strip, Arrays.asList("王强", "李娜", "赵磊")));
    }

    @Test
    public void trainerPageShowsGymProfileCasesMapAndShares() throws Exception {
        stand(NEAR_GONGTI);
        ScheduleFragment tab = ScheduleHost.open(false);
        TrainerPageFragment page = trainers(tab);
        ListView list = page.getView().findViewById(R.id.list);
        // Child and position 1 is the first trainer row, the nearest one to NEAR_GONGTI.
        list.performItemClick(list.getChildAt(1), 1, 0);
        final Activity detail = AppTestSupport.startNext();
        assertTrue(detail instanceof TrainerDetailActivity);
        final ViewPager tabs = detail.findViewById(R.id.viewpager);
        // The pager adapter and the gym's trainer count arrive separately, so each is awaited.
        AppTestSupport.idleUntil(() -> tabs.getAdapter() != null);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(detail).contains("共2位教练"));
        List<String> texts = AppTestSupport.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("王强", "场馆", "简介", "案例", "工体健身中心", "13900000001", "182", "国家职业健身教练")));
        // the gym's trainers piled in the 30dp row, each avatar at its design size scaled once
        ViewGroup pile = detail.findViewById(R.id.pl);
        assertEquals(2, pile.getChildCount());
        // The measured height is 30dp in pixels, for example 45 at density 1.5. It equals the
        // state value only when no too-small state bit is set.
        assertEquals(Math.round(30 * detail.getResources().getDisplayMetrics().density), pile.getMeasuredHeightAndState());
        // The cast truncates the scaled width the same way the view's int width does.
        assertEquals((int) ScreenAdaptation.getAdaptationWidth(120f), pile.getChildAt(0).getWidth());

        tabs.setCurrentItem(1);
        AppTestSupport.idle();
        detail.findViewById(R.id.iv_vivid).performClick();
        Intent photo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The photo browser is checked by class name, because the intent only carries a component
        // name.
        assertEquals(BaseBrowsePhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, ((ListView) detail.findViewById(R.id.award_gridview)).getCount());

        detail.findViewById(R.id.tv_address).performClick();
        Activity map = AppTestSupport.startNext();
        assertTrue(map instanceof TrainerAddressActivity);
        // The user's marker is added after the trainer's, so index 0 is the trainer at 39.9219 and
        // index 1 sits at NEAR_GONGTI's latitude, 39.9354.
        map.findViewById(R.id.iv_mylocation).performClick();
        assertEquals("教练昵称", marker(map, 0, "title"));
        assertEquals(39.9219, ((LatLng) marker(map, 0, "position")).latitude, 1e-6);
        assertEquals(39.9354, ((LatLng) marker(map, 1, "position")).latitude, 1e-6);

        tabs.setCurrentItem(2);
        AppTestSupport.idle();
        // Before is the older picture and the larger girths.
        assertEquals(day(-120), ((TextView) detail.findViewById(R.id.tv_before_date)).getText().toString());
        assertEquals(day(-10), ((TextView) detail.findViewById(R.id.tv_after_date)).getText().toString());
        View arm = detail.findViewById(R.id.table_arm);
        // The arm girth goes from 34 cm before to 32 cm after.
        assertEquals("34 cm", ((TextView) arm.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("32 cm", ((TextView) arm.findViewById(R.id.tv_end)).getText().toString());

        detail.findViewById(R.id.ll_share).performClick();
        // Sharing needs a login first; after login the share sheet appears only once the picture
        // is ready, hence the wait.
        assertTrue(ScheduleHost.dialogTexts().contains(str(R.string.common_login_tip)));
        AppTestSupport.login(detail, ScheduleHost.PHONE);
        detail.findViewById(R.id.ll_share).performClick();
        AppTestSupport.idleUntil(() -> ScheduleHost.dialogShowing(ShareBottomDialog.class));

        // the trainer's page left while the next picture is made, from the profile and from the cases: nothing is shown for it
        List<Class<? extends Fragment>> sharing = Arrays.asList(TrainerAboutFragment.class, TrainerCaseFragment.class);
        // Item 1 is the profile page and item 2 the cases page, so sharing is indexed by item - 1.
        for (int item = 1; item <= 2; item++) {
            // Dialogs are reset so the check below sees only dialogs from this round.
            ShadowDialog.reset();
            list.performItemClick(list.getChildAt(1), 1, 0);
            FragmentActivity again = (FragmentActivity) AppTestSupport.startNext();
            final ViewPager pages = again.findViewById(R.id.viewpager);
            AppTestSupport.idleUntil(() -> pages.getAdapter() != null);
            pages.setCurrentItem(item);
            AppTestSupport.idle();
            again.findViewById(R.id.ll_share).performClick();
            AppTestSupport.leaveBeforeThePicture(AppTestSupport.fragment(again, sharing.get(item - 1)));
            assertFalse(ShadowDialog.getLatestDialog() instanceof ShareBottomDialog);
        }
    }

    @Test
    public void gymsNearbyShowTrainersMapAndSellAnUnpaidCard() throws Exception {
        stand(NEAR_ZHONGGUANCUN);
        ScheduleFragment tab = ScheduleHost.open(true);
        // From NEAR_ZHONGGUANCUN the nearer gym comes first and the one about 12 km away second.
        trainers(tab).getView().findViewById(R.id.iv_gym).performClick();
        final Activity gyms = AppTestSupport.startNext();
        final ListView list = gyms.findViewById(R.id.listview);
        AppTestSupport.idleUntil(() -> list.getCount() == 2);
        assertEquals("中关村运动馆", ((Gym) list.getItemAtPosition(0)).getName());
        assertEquals("工体健身中心", ((Gym) list.getItemAtPosition(1)).getName());
        list.performItemClick(list.getChildAt(1), 1, 0);
        final Activity gym = AppTestSupport.startNext();
        assertTrue(gym instanceof GymDetailActivity);
        // The detail loads asynchronously; the trainer count is awaited before its texts are
        // checked.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(gym).contains("共2位教练"));
        assertTrue(AppTestSupport.texts(gym).containsAll(Arrays.asList("工体健身中心", "减脂私教课", "10节起售", "3000")));

        gym.findViewById(R.id.ll_all_trainer).performClick();
        Activity gymTrainers = AppTestSupport.startNext();
        ListView trainers = gymTrainers.findViewById(R.id.listview);
        // The gym's trainer list shows the same two trainers the class comment places at that gym.
        assertEquals("王强", ((Trainers) trainers.getItemAtPosition(0)).getNick_name());
        assertEquals("赵磊", ((Trainers) trainers.getItemAtPosition(1)).getNick_name());

        gym.findViewById(R.id.ll_address).performClick();
        Activity map = AppTestSupport.startNext();
        assertTrue(map instanceof GymAddressActivity);
        // The gym marker's longitude matches NEAR_GONGTI, which lies due north of that gym.
        assertEquals(116.4436, ((LatLng) marker(map, 0, "position")).longitude, 1e-6);

        final ListView courses = gym.findViewById(R.id.listview);
        int row = 0;
        // The course row is found by name rather than by a fixed position.
        while (!((Gym.Courses) courses.getItemAtPosition(row)).getName().equals("减脂私教课"))
            row++;
        // The index is copied into a final local so the lambda can capture it.
        final int course = row;
        // Tapping a course row places an order, which this toast confirms.
        assertEquals("下单成功，请在我的课程卡中查看", toast(() -> courses.performItemClick(courses.getChildAt(course), course, 0)));

        TrainPageFragment book = ScheduleHost.show(tab, 1, TrainPageFragment.class);
        final GridView cards = book.getView().findViewById(R.id.list);
        // The card grid is refreshed by a pull so that the new order shows up, bringing the count
        // to four.
        pull(book.getView().findViewById(R.id.ptr_classic_layout));
        AppTestSupport.idleUntil(() -> cards.getCount() == 4);
        List<String> unpaid = new ArrayList<>();
        for (int i = 0; i < cards.getCount(); i++) {
            CardBean card = (CardBean) cards.getItemAtPosition(i);
            // Only cards with status 1 are gathered, as course, lesson count and price, and
            // exactly the new 10-lesson card at 3000 is expected.
            if (card.getStatus() == 1)
                unpaid.add(card.getCourse_name() + " " + card.getTotal_lessons() + " " + card.getTotal_price());
        }
        assertEquals(Arrays.asList("减脂私教课 10 3000"), unpaid);
    }
}
