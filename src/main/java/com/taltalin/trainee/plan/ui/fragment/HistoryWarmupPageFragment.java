/*
 * Inflates plan_fragment_warmup and binds its goal grid, date, start, end, seek bar, speed, empty
 * and content views; no code here fills them with data.
 */
package com.taltalin.trainee.plan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.uikit.roundview.RoundRelativeLayout;
import com.taltalin.trainee.R;
import com.taltalin.uikit.listview.NoneScrollGridView;

/**
 * 历史课表详情-热身
 *
 */
public class HistoryWarmupPageFragment extends Fragment {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreateView, so they are usable only
     * once the view exists.
     */
    @BindView(R.id.plan_goal_list)  NoneScrollGridView planGoalGridView;
    @BindView(R.id.date_layout)  RoundRelativeLayout dateLayout;
    @BindView(R.id.time)            TextView time;
    @BindView(R.id.start)           TextView start;
    @BindView(R.id.end)             TextView end;
    @BindView(R.id.seekBar_desc)    RelativeLayout seekBarDesc;
    @BindView(R.id.seekBar)         SeekBar seekBar;
    @BindView(R.id.speed)           TextView speed;
    @BindView(R.id.empty_layout)   View empty_layout;
    @BindView(R.id.content_layout)   View content_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plan_fragment_warmup, container, false);
        // Binding needs the inflated view, so it must follow inflate; attachToRoot is false
        // because the fragment manager adds the returned view itself.
        ButterKnife.bind(this, view);
        return view;
    }
}
