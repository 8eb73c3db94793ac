/*
 * Second assessment step: the user sets a waist size on a ruler, and next() adds it to the
 * TestInfo received from step one before opening step three.
 */
package com.taltalin.trainee.test.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.test.brean.TestInfo;
import com.zkk.view.rulerview.RulerView;

public class TestTwoActivity extends BaseActivity {

    @BindView(R.id.tv_waist)
    TextView tv_waist;
    @BindView(R.id.rv_waist)
    RulerView rv_waist;
    /**
     * The ruler's value: its start value 80, then whatever the change callback reports.
     */
    private float currentValue = 80;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_2);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Waist runs from 50 to 110 in whole steps, starting at 80.
        rv_waist.setValue(currentValue, 50, 110, 1);
        tv_waist.setText(HealthUtils.formatFloat(currentValue));
        rv_waist.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Updating the label here keeps it in step with the stored value throughout every
                // drag.
                currentValue = value;
                tv_waist.setText(HealthUtils.formatFloat(value));
            }
        });

    }

    @OnClick({R.id.tv_next,R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                next();
                break;
            case R.id.ll_back:
                StartActUtils.finish(mContext);
                break;
            default:
                break;
        }
    }

    private void next() {
        // The extra written by step one is required; if it is absent, setWaist throws
        // NullPointerException.
        TestInfo testInfo = (TestInfo)getIntent().getSerializableExtra("testInfo");
        testInfo.setWaist(currentValue);

        Bundle b = new Bundle();
        b.putSerializable("testInfo",testInfo);
        // Forwards the same object, now with birthday and waist set, under the same key.
        StartActUtils.start(mContext,TestThreeActivity.class,b);
    }
}
