/*
 * Collects height and weight from two ruler widgets whose starting values depend on the sex stored
 * in the newest UserTempBean. On next, it saves the weight through WeightSQLImpl and writes both
 * values into that record, then opens TargetWeightActivity. The ruler listeners keep defaultHeight
 * and defaultWeight in step with the labels, and those two fields are all next() reads.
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
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.trainee.R;
import com.taltalin.trainee.own.bean.UserTempBean;
import com.zkk.view.rulerview.RulerView;

import org.litepal.crud.DataSupport;

/**
 * 身高体重
 */
public class HeightAndWeightActivity extends BaseActivity {
    @BindView(R.id.rv_height)
    RulerView rv_height;
    @BindView(R.id.rv_weight)
    RulerView rv_weight;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    private WeightSQLImpl weightSql;

    /**
     * These initial numbers are always replaced in init by the sex-based values before anything
     * reads them.
     */
    private int defaultHeight = 168;
    private float defaultWeight = 58;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_heightandweight);
        ButterKnife.bind(this);
        weightSql = new WeightSQLImpl();
        init();
    }

    private void init() {
        UserTempBean userBean = DataSupport.findLast(UserTempBean.class);

        // Sex 0 gets 165 and 55, and any other value or a missing record gets 175 and 80.
        // ImproveDataActivity stores 1 for man and 0 for woman.
        if (userBean != null && userBean.getSex() == 0) {
            defaultHeight = 165;
            defaultWeight = 55;
        } else {
            defaultHeight = 175;
            defaultWeight = 80;
        }
        tv_height.setText(defaultHeight + "");
        rv_height.setValue(defaultHeight, 120, 200, 1f);

        tv_weight.setText(defaultWeight + "");
        rv_weight.setValue(defaultWeight, 30, 150, 0.1f);

        rv_height.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Height is truncated to a whole number: a ruler value of 170.9 becomes 170 and is
                // shown as "170".
                defaultHeight = (int) value;
                tv_height.setText(defaultHeight + "");
            }
        });
        rv_weight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Weight keeps the float. The label uses Java's float-to-text form, so a weight of
                // 55 shows as "55.0".
                defaultWeight = value;
                tv_weight.setText(defaultWeight + "");
            }
        });
    }

    @OnClick({R.id.tv_next, R.id.actionbar_back_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                next();
                break;
            case R.id.actionbar_back_layout:
                StartActUtils.finish(mContext);
                break;
        }
    }

    private void next() {
        UserTempBean userBean = DataSupport.findLast(UserTempBean.class);
        if (userBean == null) {
            ToastUtils.show(mContext, "请返回上一步操作");
        } else {
            // The weight is written to two places: the weight store via saveWeight, and the
            // temporary user record along with the height.
            weightSql.saveWeight(defaultWeight);
            userBean.setWeight(defaultWeight);
            userBean.setHeight(defaultHeight);
            userBean.save();
            StartActUtils.start(mContext, TargetWeightActivity.class);
        }
    }

}
