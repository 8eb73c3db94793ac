/*
 * Third assessment step: asks for height and weight on two rulers, prefilled with the user's
 * stored height and the latest saved weight record, then adds both to the incoming TestInfo and
 * opens step four. The listeners keep myHeight and myWeight in step with the rulers, and next()
 * reads them.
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
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.test.brean.TestInfo;
import com.zkk.view.rulerview.RulerView;

import org.litepal.crud.DataSupport;

public class TestThreeActivity extends BaseActivity {

    @BindView(R.id.rv_height)
    RulerView rv_height;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.rv_weight)
    RulerView rv_weight;
    @BindView(R.id.tv_weight)
    TextView tv_weight;

    private float myHeight;
    private float myWeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_3);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // BaseApplication.user must already be set, or this throws NullPointerException.
        myHeight = BaseApplication.user.getHeight();
        tv_height.setText(HealthUtils.formatFloat(myHeight));

        // findLast returns null when no WeightRecords exist, in which case the weight keeps its default.
        WeightRecords weightRecord = DataSupport.findLast(WeightRecords.class);
        if (weightRecord != null) {
            myWeight = weightRecord.getWeight();
        }
        tv_weight.setText(HealthUtils.formatFloat(myWeight));

        // The height ruler spans 120 to 200 in 0.1 steps.
        rv_height.setValue(myHeight, 120f, 200f, 0.1f);
        rv_height.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                myHeight = value;
                tv_height.setText(HealthUtils.formatFloat(value));
            }
        });

        // The weight ruler spans 30 to 150 in 0.1 steps.
        rv_weight.setValue(myWeight, 30f, 150f, 0.1f);
        rv_weight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                myWeight = value;
                tv_weight.setText(HealthUtils.formatFloat(myWeight));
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
        // The "testInfo" extra from step two is read again on each press of next, and the values
        // set here come from the rulers at that moment.
        TestInfo testInfo = (TestInfo)getIntent().getSerializableExtra("testInfo");
        testInfo.setHeight(myHeight);
        testInfo.setWeight(myWeight);

        Bundle b = new Bundle();
        b.putSerializable("testInfo",testInfo);
        // Step four takes this weight as the current weight and caps its target ruler at it.
        StartActUtils.start(mContext,TestFourActivity.class,b);
    }
}
