/*
 * Supplies five history pages to a ViewPager, one fragment class per position from 0 to 4. The
 * title array sets both the tab labels and the page count. getItem builds a new fragment for the
 * requested position and also stores it in the matching fragmentN field.
 */
package com.taltalin.trainee.plan.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taltalin.trainee.plan.ui.fragment.HistoryRelaxPageFragment;
import com.taltalin.trainee.plan.ui.fragment.HistoryStretchPageFragment;
import com.taltalin.trainee.plan.ui.fragment.HistoryWarmupPageFragment;
import com.taltalin.trainee.plan.ui.fragment.HistoryWarmupTranPageFragment;
import com.taltalin.trainee.plan.ui.fragment.HistoryWorkoutPageFragment;

public class PlanHistoryTabsPagerAdapter extends FragmentPagerAdapter {
    HistoryWarmupPageFragment fragment1;

    HistoryStretchPageFragment fragment2;

    HistoryWorkoutPageFragment fragment3;

    HistoryRelaxPageFragment fragment4;

    HistoryWarmupTranPageFragment fragment5;

    /**
     * Array order must match the getItem cases: index 0 pairs with HistoryWarmupPageFragment, and
     * index 4 pairs with HistoryWarmupTranPageFragment. Adding a title without a case makes
     * getItem return null for that position.
     */
    String[] title = {"有氧热身", "专项热身", "重点训练", "拉伸放松", "有氧训练"};


    public PlanHistoryTabsPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position) {

            case 0:
                fragment1 = new HistoryWarmupPageFragment();
                fragment = fragment1;
                break;
            case 1:
                fragment2 = new HistoryStretchPageFragment();
                fragment = fragment2;
                break;

            case 2:
                fragment3 = new HistoryWorkoutPageFragment();
                fragment = fragment3;
                break;

            case 3:
                fragment4 = new HistoryRelaxPageFragment();
                fragment = fragment4;
                break;

            case 4:
                fragment5 = new HistoryWarmupTranPageFragment();
                fragment = fragment5;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }


}
