package com.taltalin.trainee.deit.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalin.support.constants.fixed.GlobalConstants;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.activity.DietDisplayActivity;
import com.taltalin.trainee.health.ui.activity.DietRecordActivity;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.taltalin.trainee.health.HealthTestSupport.row;
import static com.taltalin.trainee.AppTestSupport.tap;
import static com.taltalin.trainee.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class DeitFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /**
     * Robolectric does not lay out a ListView's rows until populateItems runs. Rows without a
     * tv_food_name view are skipped.
     */
    private static List<String> foods(ListView list) {
        shadowOf(list).populateItems();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_food_name);
            if (name != null)
                names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * The ViewPager's pages are child fragments of DeitFragment, so they are looked up in its
     * child fragment manager, not the activity's.
     */
    private static View page(DeitFragment diet, Class<? extends Fragment> type) {
        return AppTestSupport.fragment(diet.getChildFragmentManager().getFragments(), type).getView();
    }

    @Test
    public void catalogueByTypeWithImagesPickedAndCollectedFoodsAndMyRecipe() throws Exception {
        // With null, no phone is logged in before launching.
        HomeActivity home = AppTestSupport.home(null);
        // Positions are zero-based, so 2 is the third bottom item.
        AppTestSupport.tab(home, 2);
        DeitFragment diet = AppTestSupport.fragment(home, DeitFragment.class);
        View tab = diet.getView();
        ViewGroup strip = tab.findViewById(R.id.ps);
        assertEquals(List.of("食物挑选", "我的食谱"), AppTestSupport.texts(strip));
        View picker = page(diet, DeitPickFragment.class);
        ListView list = picker.findViewById(R.id.lv_deit);
        assertEquals(List.of("米饭", "馒头", "面条"), foods(list));
        assertEquals("116千卡/100克", text(row(list, "米饭"), R.id.tv_heat));
        // Images are downloaded in the background and named by food id. idleUntil polls for the
        // file for up to 15 seconds.
        File image = new File(GlobalConstants.IMAGES_DOWNLOAD_PATH, "101.jpg");
        AppTestSupport.idleUntil(image::isFile);

        tap(picker.findViewById(R.id.tv_shuiguo));
        assertEquals(List.of("苹果", "香蕉", "橙子"), foods(list));
        tap(row(list, "苹果").findViewById(R.id.iv_add));
        ((TextView) picker.findViewById(R.id.et_search)).setText("虾");
        assertEquals(List.of("虾"), foods(list));
        View shrimp = row(list, "虾");
        tap(shrimp.findViewById(R.id.iv_add));
        tap(shrimp.findViewById(R.id.iv_add));
        // The apple adds 53 kcal (see the total after the shrimp is removed), so the two shrimp
        // taps add 169 − 53 = 116.
        assertEquals("共169千卡", text(picker, R.id.tv_can_pick));

        tap(picker.findViewById(R.id.tv_yixuan));
        assertEquals(2, foods(list).size());
        // After five minus taps, the shrimp has left the picked list.
        for (int i = 0; i < 5; i++)
            tap(row(list, "虾").findViewById(R.id.iv_sub));
        assertEquals(List.of("苹果"), foods(list));
        assertEquals("共53千卡", text(picker, R.id.tv_can_pick));
        tap(picker.findViewById(R.id.tv_commit));
        Activity record = AppTestSupport.startNext();
        assertTrue(record instanceof DietRecordActivity);
        assertEquals("100", text(row(record.findViewById(R.id.lv_diet), "苹果"), R.id.tv_num));
        // The single entry maps the apple's id, 119, to the 100 that the record row shows.
        assertEquals(Map.of(119, 100), BaseApplication.pickFoods);
        record.finish();

        tap(picker.findViewById(R.id.tv_shoucang));
        assertEquals(List.of("苹果"), foods(list));
        // The second strip tab moves the ViewPager to page 1, the recipe page.
        tap(strip.getChildAt(1));
        View recipe = page(diet, DeitMyDeitFragment.class);
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("共53千卡", text(recipe, R.id.tv_total));
        ListView recipes = recipe.findViewById(R.id.lv_mydeit);
        shadowOf(recipes).populateItems();
        // Each recipe row is one text holding name, grams and kcal, separated by two spaces.
        assertEquals(List.of("苹果  100克  53千卡"), AppTestSupport.texts(recipes));

        // Clearing empties the shared pickFoods map, not just the picker's list.
        tap(picker.findViewById(R.id.tv_clear));
        assertTrue(BaseApplication.pickFoods.isEmpty());
        tap(tab.findViewById(R.id.iv_diet_display));
        assertTrue(AppTestSupport.startNext() instanceof DietDisplayActivity);
    }
}
