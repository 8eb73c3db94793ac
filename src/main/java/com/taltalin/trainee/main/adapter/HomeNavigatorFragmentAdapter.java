/*
 * Supplies the home screen's fragment navigator with five tabs, mapping positions 0 to 4 to the
 * Health, Schedule, Deit, Record and Own fragments. onCreateFragment and getTag must keep the same
 * order so that each new fragment is registered under its own tag.
 */
package com.taltalin.trainee.main.adapter;

import android.support.v4.app.Fragment;

import com.taltalin.common.ui.activity.navigator.FragmentNavigatorAdapter;
import com.taltalin.trainee.deit.ui.fragment.DeitFragment;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.own.ui.fragment.OwnFragment;
import com.taltalin.trainee.record.ui.fragment.RecordFragment;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;

public class HomeNavigatorFragmentAdapter implements FragmentNavigatorAdapter {

    @Override
    public Fragment onCreateFragment(int position) {
        // Any position outside 0 to 4 falls back to a new HealthFragment, which matches the
        // fallback tag in getTag.
        return position == 0 ? new HealthFragment() :
                position == 1 ? new ScheduleFragment() :
                        position == 2 ? new DeitFragment() :
                                position == 3 ? new RecordFragment() :
                                        position == 4 ? new OwnFragment() : new HealthFragment();
    }

    @Override
    public String getTag(int position) {
        return position == 0 ? HealthFragment.TAG :
                position == 1 ? ScheduleFragment.TAG :
                        position == 2 ? DeitFragment.TAG :
                                position == 3 ? RecordFragment.TAG :
                                        position == 4 ? OwnFragment.TAG : HealthFragment.TAG;
    }

    @Override
    public int getCount() {
        // Must match the number of positions handled in the two methods above.
        return 5;
    }
}
