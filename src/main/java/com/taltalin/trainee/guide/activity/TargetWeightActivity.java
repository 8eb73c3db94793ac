/*
 * Lets the user pick a target weight and a weekly loss on two rulers, checks the pair, then hands
 * it to GuidePresenterImpl.improveData. The presenter calls back onSuccess once its whole request
 * chain has finished, and onSuccess opens HomeActivity. mWeight is the user's current weight. It
 * caps the target ruler, is used to check the inputs, and is saved across recreation.
 */
package com.taltalin.trainee.guide.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.trainee.R;
import com.taltalin.trainee.guide.presenter.impl.GuidePresenterImpl;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.record.interactor.impl.RecordWeightInteractorImpl;
import com.zkk.view.rulerview.RulerView;

import java.util.HashMap;
import java.util.Map;

public class TargetWeightActivity extends BaseActivity {

    @BindView(R.id.rv_target)
    RulerView rv_target;
    @BindView(R.id.rv_week)
    RulerView rv_week;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_week)
    TextView tv_week;


    /**
     * Starts at 58, but init overwrites it with mWeight before the ruler shows it.
     */
    private float defaultTarget = 58;
    private float defaultWeek = 0.5f;

    /**
     * Current weight. It is read from the stored weight record on first creation, and from the
     * saved state after that.
     */
    private float mWeight;
    private GuidePresenterImpl guidePresenterImpl;
    private RecordWeightInteractorImpl recordWeightInteractor;
    private WeightSQLImpl weightSql;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_targetweight);
        ButterKnife.bind(this);
        guidePresenterImpl = new GuidePresenterImpl();
        weightSql = new WeightSQLImpl();
        // On first creation the stored weight record must exist; its value becomes the ruler's
        // upper bound, and the record is deleted right after reading.
        if (savedInstanceState != null && savedInstanceState.containsKey("mWeight")) {
            mWeight = savedInstanceState.getFloat("mWeight");
        } else {
            WeightRecords weight = weightSql.findWeight();
            mWeight = weight.getWeight();
            weight.delete();
        }

        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needed because the stored record is deleted after the first read, so a recreated
        // activity could not read it again.
        outState.putFloat("mWeight", mWeight);
    }

    private void init() {
        // The target starts equal to the current weight. The user must move the ruler down before
        // Next passes the first check.
        defaultTarget = mWeight;

        tv_target.setText(defaultTarget + "");
        // The target ruler runs from 30 up to the current weight in 0.1 steps. The week ruler
        // below runs from 0 to 1.
        rv_target.setValue(defaultTarget, 30, mWeight, 0.1f);
        tv_week.setText(defaultWeek + "");
        rv_week.setValue(defaultWeek, 0, 1, 0.1f);
        rv_target.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                defaultTarget = value;
                tv_target.setText(defaultTarget + "");
            }
        });
        rv_week.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                defaultWeek = value;
                tv_week.setText(defaultWeek + "");
            }
        });
    }

    @OnClick({R.id.actionbar_back_layout, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back_layout:
                StartActUtils.finish(mContext);
                break;
            case R.id.tv_next:
                complite();
                break;
        }
    }

    private void complite() {

        // The checks run in order and stop at the first failure. Only when all three pass is the
        // presenter called.
        if (defaultTarget >= mWeight) {
            ToastUtils.show(mContext, "目标体重不能大于等于您的原始体重");
            return;
        }
        if (defaultWeek == 0) {
            ToastUtils.show(mContext, "每周减重不能为零");
            return;
        }
        // Both sides are compared in whole tenths to avoid float error. Example: with weight 60
        // and target 59.5 the goal is 5 tenths. A weekly loss of 0.6 (6 tenths) is rejected, and
        // 0.5 passes.
        if (Math.round(defaultWeek * 10) > Math.round((mWeight - defaultTarget) * 10)) {
            ToastUtils.show(mContext, "每周减重不能超过您的减重目标");
            return;
        }
        guidePresenterImpl.improveData(this, defaultTarget, defaultWeek);
    }

    /**
     * Called by GuidePresenterImpl after the final profile request succeeds. It passes
     * isUpdateApp=false to HomeActivity.
     */
    public void onSuccess() {

        Map<String, Object> map = new HashMap<>();
        map.put("isUpdateApp", false);
        StartActUtils.start(mContext, HomeActivity.class, map);
    }
}
