/*
 * Robolectric tests of app launch. A fresh install lands on the home screen's health tab. A saved
 * user with an unfilled profile is sent to the guide instead. Each bottom item shows its own tab.
 * The first start imports the food and action catalogues, and a second start adds no more rows.
 */
package com.taltalin.trainee.main.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.taltalin.sdk.bean.DeitFoodInfo;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.deit.ui.fragment.DeitFragment;
import com.taltalin.trainee.guide.activity.ImproveDataActivity;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.local.bean.DrillGoalBean;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.ui.fragment.OwnFragment;
import com.taltalin.trainee.record.ui.fragment.RecordFragment;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class StartPathTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /**
     * Returns the first visible fragment in the manager's order, or null when none is visible.
     */
    private static Fragment shownTab(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (fragment.isVisible())
                return fragment;
        return null;
    }

    @Test
    public void freshInstallReachesHomeOnTheHealthTab() {
        Activity screen = AppTestSupport.launch();
        assertTrue(screen instanceof HomeActivity);
        assertTrue(shownTab((HomeActivity) screen) instanceof HealthFragment);
    }

    @Test
    public void savedUserWithUnfilledProfileGoesToTheGuide() throws Exception {
        // The login goes through a splash activity, then the stored user is marked unfilled so
        // that the next launch routes to the guide.
        AppTestSupport.login(AppTestSupport.build(SplashActivity.class).setup().get(), "13900000077");
        UserBean user = DataSupport.findLast(UserBean.class);
        user.setFilled_out(0);
        user.save();
        assertTrue(AppTestSupport.launch() instanceof ImproveDataActivity);
    }

    @Test
    public void eachBottomItemShowsItsTab() {
        HomeActivity home = (HomeActivity) AppTestSupport.launch();
        Class<?>[] tabs = {HealthFragment.class, ScheduleFragment.class, DeitFragment.class, RecordFragment.class, OwnFragment.class};
        // Going from the last tab backwards makes every tap, including the one for the default
        // health tab, a real switch away from the tab shown before.
        for (int i = tabs.length - 1; i >= 0; i--) {
            AppTestSupport.tab(home, i);
            assertTrue(tabs[i].isInstance(shownTab(home)));
        }
    }

    @Test
    public void firstStartImportsTheCataloguesOnce() throws Exception {
        AppTestSupport.launch();
        // The food import runs off the main thread, so the test waits until all 27 rows are in.
        AppTestSupport.idleUntil(() -> DataSupport.findAll(DeitFoodInfo.class).size() == 27);
        int actions = DataSupport.findAll(DrillActionBean.class).size();
        assertEquals(45, actions);
        assertEquals(6, DataSupport.findAll(DrillGoalBean.class).size());

        AppTestSupport.launch();
        // the splash's import thread, if it started one, has ended
        AppTestSupport.importsEnded();
        assertEquals(27, DataSupport.findAll(DeitFoodInfo.class).size());
        assertEquals(actions, DataSupport.findAll(DrillActionBean.class).size());
    }
}
