package com.taltalin.trainee.plan.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.taltalin.trainee.deit.adapter.DeitRecordPagerAdapter;

import java.util.List;

/**
 * The record detail tabs: the given fragments, titled by the same position of titles.
 */
public class PlanTabsPagerAdapter extends DeitRecordPagerAdapter {

    public PlanTabsPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
