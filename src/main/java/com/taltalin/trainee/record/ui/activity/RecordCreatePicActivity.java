/*
 * Inflates the create-picture layout, binds its AnimatorLine and starts that view's animation once
 * the action bar is set up.
 */
package com.taltalin.trainee.record.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.view.AnimatorLine;

/**
 * 创建图片
 */
public class RecordCreatePicActivity extends BaseActionBarActivity {
    @BindView(R.id.al)
    AnimatorLine al;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_activity_createpic);
        ButterKnife.bind(this);
        initActionBar();
        init();
    }

    private void init() {
       // Runs after ButterKnife.bind has filled al; calling it earlier would hit a null field.
       al.startAnimator();
    }
}
