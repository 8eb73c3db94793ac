/*
 * Hosts a GymFragment in fl_container and passes it the gym id from the "gymId" intent extra. The
 * id falls back to 0 when the extra is absent.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.ui.fragment.GymFragment;

/**
 * Description:健身房详情页
 */
public class GymDetailActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gym_detail_activity);
        ButterKnife.bind(this);
        initActionBar();
        initData();
    }

    private void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        GymFragment gymFragment = new GymFragment();
        ft.replace(R.id.fl_container, gymFragment);
        ft.commit();
        // Setting the id after commit still comes before the fragment's lifecycle callbacks,
        // because commit only schedules the transaction.
        gymFragment.setGymId(getIntent().getIntExtra("gymId", 0));
    }
}
