/*
 * Inflates one fixed layout and returns it; no arguments or saved state are read, so each instance
 * shows the same static page.
 */
package com.taltalin.trainee.plan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltalin.trainee.R;

/**
 * 历史课表详情-重点训练: shows plan_fragment_workout with no data filled in, as HistoryWarmupPageFragment does.
 */
public class HistoryWorkoutPageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Passing the container while not attaching lets the layout's params apply without adding
        // the view twice.
        return inflater.inflate(R.layout.plan_fragment_workout, container, false);
    }
}
