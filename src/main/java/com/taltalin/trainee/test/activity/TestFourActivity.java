/*
 * Final step of the four-screen assessment: reads the TestInfo built by the earlier steps, lets
 * the user pick a target weight and a weekly loss on two rulers, and validates both before handing
 * the info to the presenter. The ruler listeners keep myTarget and myWeek current, and next()
 * reads them. onSuccess closes the report screen and all four steps.
 */
package com.taltalin.trainee.test.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.ActivityManager;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.activity.HealthReportActivity;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.test.brean.TestInfo;
import com.taltalin.trainee.test.presenter.impl.TestPresenterImpl;
import com.zkk.view.rulerview.RulerView;

public class TestFourActivity extends BaseActivity {

    @BindView(R.id.rv_target)
    RulerView rv_target;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.rv_week)
    RulerView rv_week;
    @BindView(R.id.tv_week)
    TextView tv_week;

    /**
     * Weekly loss starts at 0.1, so the zero check in next() passes unless the ruler is dragged
     * down to 0.
     */
    private float myWeek = 0.1f;
    private float myTarget;
    private TestInfo testInfo;
    private TestPresenterImpl testPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_4);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        testPresenter = new TestPresenterImpl(mContext);
        // The "testInfo" extra from step three must be present; without it getWeight throws
        // NullPointerException.
        testInfo = (TestInfo)getIntent().getSerializableExtra("testInfo");
        myTarget = testInfo.getWeight();

        tv_target.setText(HealthUtils.formatFloat(myTarget));

        // The target ruler starts at the current weight and spans 30 up to it in 0.1 steps, so a
        // target above the current weight cannot be picked.
        rv_target.setValue(myTarget, 30f, myTarget, 0.1f);
        rv_target.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                myTarget = value;
                tv_target.setText(HealthUtils.formatFloat(value));
            }
        });

        // Weekly loss ranges from 0 to 1 in 0.1 steps.
        rv_week.setValue(myWeek, 0, 1, 0.1f);
        tv_week.setText(HealthUtils.formatFloat(myWeek));
        rv_week.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                myWeek = value;
                tv_week.setText(HealthUtils.formatFloat(myWeek));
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
        if (myWeek == 0) {
            ToastUtils.show(mContext,"每周减重不能为零");
        }
        else if (testInfo.getWeight() == myTarget) {
            ToastUtils.show(mContext,"目标体重不能大于等于您的当前体重");
        } else if(Math.round((testInfo.getWeight() - myTarget) * 10) < Math.round(myWeek * 10)){
            ToastUtils.show(mContext,"每周减重不能大于您的减重目标");
        }
        else {
            // TestInfo is changed only after all three checks pass.
            testInfo.setTargetWeight(myTarget);
            testInfo.setWeekWeight(myWeek);

            testPresenter.improveData(this,testInfo);
        }
    }

    public void onSuccess() {
        ToastUtils.show(mContext,"测评完成");
        // Closes the report screen and every step of the flow, this activity included.
        ActivityManager.getActivityManager().finishActivity(HealthReportActivity.class);
        ActivityManager.getActivityManager().finishActivity(TestOneActivity.class);
        ActivityManager.getActivityManager().finishActivity(TestTwoActivity.class);
        ActivityManager.getActivityManager().finishActivity(TestThreeActivity.class);
        ActivityManager.getActivityManager().finishActivity(TestFourActivity.class);
    }
}
