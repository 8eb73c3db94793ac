/*
 * Lets the user pick a goal weight and a weekly loss on two rulers, and shows the weeks needed and
 * an end date whenever either ruler moves. On a fresh start it loads a stored weight, deletes that
 * row and sets the default goal 10 below it (58 with none). Saving requires a nonzero weekly loss
 * no larger than the total loss. With checked at 0 the target is recorded at once. Otherwise
 * photos are uploaded first, and the target is recorded when the "UpLoad_Pic_Complite" event
 * arrives, with the event's list passed as removes.
 */
package com.taltalin.trainee.record.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.IWeightSQL;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.support.constants.enmu.KnowledgeMenuEnum;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.PictureUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.record.presenter.IRecordWeightPresenter;
import com.taltalin.trainee.record.presenter.impl.RecordWeightPresenterImpl;
import com.taltalin.uikit.actionbar.ActionBarOptViewTagLevel;
import com.taltalin.uikit.actionbar.OnOptClickListener;
import com.zkk.view.rulerview.RulerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登记新目标
 */
public class RecordSetNewTargetActivity extends BaseActionBarActivity {
    @BindView(R.id.rulerview_target)
    RulerView rulerView_target;
    @BindView(R.id.rulerview_week)
    RulerView rulerView_week;
    @BindView(R.id.tv_value_week)
    TextView tv_value_week;
    @BindView(R.id.tv_value_target)
    TextView tv_value_target;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_weeks)
    TextView tv_weeks;

    private IWeightSQL weightSQL;
    private WeightRecords myWeight;
    /**
     * Starting weekly loss; the week ruler spans 0 to 1 in 0.1 steps.
     */
    private float weekWeight = 0.5f;
    private float targetWeight;
    /**
     * From the "checked" extra: 0 takes the direct save path, any other value the photo-upload
     * path.
     */
    private int checked;
    private IRecordWeightPresenter recordWeightPresenter;
    private SDKInterfacesImpl sdkInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_activity_setnewtarget);
        weightSQL = new WeightSQLImpl();
        ButterKnife.bind(this);
        EventBusUtils.register(this);
        initActionBar();
        sdkInterface = new SDKInterfacesImpl(mContext);
        actionBarView.setOnOptClickListener(new OnOptClickListener() {
            @Override
            public void onClick(View v, ActionBarOptViewTagLevel viewTag) {
                // The week ruler can reach 0, and calculateWeek divides by this value.
                if (weekWeight == 0) {
                    ToastUtils.show(mContext, "每周减重不能为零");
                } else if (weekWeight > currentWeight() - targetWeight) {
                    ToastUtils.show(mContext, "每周减重不能超过您的减重目标");
                } else {
                    if (checked == 0) {
                        recordWeightPresenter.recordTarget(currentWeight(), targetWeight, weekWeight, checked, null);
                    } else {
                        sdkInterface.weightALiYunUpload(PictureUtils.getWeightUploadPics(checked));
                    }
                }
            }
        });

        // The presenter is created only after the click listener is registered. That is fine
        // because it is first read in a click, and init below needs it before initRulerView runs.
        // Its weeks count from the weight just entered, whose row init deletes (65 with none).
        recordWeightPresenter = new RecordWeightPresenterImpl(mContext) {
            @Override
            public int calculateWeek(float goal, float week) {
                // Adding 0.5 before the int cast rounds half up for positive results: (70-60)/0.5
                // = 20 gives 20, and (70-60)/0.3 = 33.3 gives 33.
                return (int) (((currentWeight() - goal) / week) + 0.5F);
            }
        };
        init(savedInstanceState);
    }

    /** The weight the goal is set against: the one read, or 65 with none stored. */
    private float currentWeight() {
        return myWeight == null ? 65 : myWeight.getWeight();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored only when a weight was read, so a screen recreated with none queries the database
        // again.
        if (myWeight != null) {
            outState.putFloat("myWeight", myWeight.getWeight());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        checked = intent.getIntExtra("checked", 0);
        // The stored weight is kept in memory, then its row is deleted. The rest of this screen
        // therefore uses the in-memory copy, which the saved state keeps for the screen made again
        // (turned), so that a second run deletes no older weight.
        if (savedInstanceState != null && savedInstanceState.containsKey("myWeight")) {
            myWeight = new WeightRecords();
            myWeight.setWeight(savedInstanceState.getFloat("myWeight"));
        } else {
            myWeight = weightSQL.findWeight();
            if (myWeight != null) {
                myWeight.delete();
            }
        }
        if (myWeight == null) {
            // With no weight the target label keeps its layout text until the ruler reports a
            // value.
            targetWeight = 58;
        } else {
            targetWeight = myWeight.getWeight() - 10;
            tv_value_target.setText(HealthUtils.formatFloat(targetWeight));
        }
        initRulerView();
    }

    private void initRulerView() {
        // Fills the labels once from the defaults before any ruler has moved.
        tv_weeks.setText(recordWeightPresenter.calculateWeek(targetWeight, weekWeight) + "");
        tv_date.setText(recordWeightPresenter.calculateDate(targetWeight, weekWeight));

        rulerView_target.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                targetWeight = value;
                tv_value_target.setText(HealthUtils.formatFloat(value));
                tv_weeks.setText(recordWeightPresenter.calculateWeek(value, weekWeight) + "");
                tv_date.setText(recordWeightPresenter.calculateDate(value, weekWeight));
            }
        });

        rulerView_week.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                weekWeight = value;
                tv_value_week.setText(value + "");

                // At zero the labels keep their last values, because calculateWeek would divide by
                // zero.
                if (value != 0) {
                    tv_weeks.setText(recordWeightPresenter.calculateWeek(targetWeight, value) + "");
                    tv_date.setText(recordWeightPresenter.calculateDate(targetWeight, value));
                }
            }
        });
        setTargetValue(targetWeight);
        setWeekValue(weekWeight);
    }

    private void setTargetValue(float selectorValue) {
        // The goal range runs from 30 to just under the current weight: 70 gives 30 to 69.9, with
        // a default goal of 60. With no weight it runs 30 to 60, around the default 58.
        rulerView_target.setValue(selectorValue, 30, myWeight == null ? 60 : myWeight.getWeight() - 0.1f, 0.1f);
    }

    private void setWeekValue(float selectorValue) {
        rulerView_week.setValue(selectorValue, 0, 1, 0.1f);
    }

    @OnClick(R.id.tv_knowlege)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_knowlege:
                Map<String, Object> map = new HashMap<>();
                // The knowledge screen receives the healthy-weight topic under the key "bean".
                map.put("bean", KnowledgeMenuEnum.HEALTHY_WEIGHT);
                StartActUtils.start(mContext, HealthKnowledgeActivity.class, map);
                break;
        }
    }

    /**
     * Runs on the main thread once the upload started by the save click reports completion; other
     * event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordNewTargetEvent(MyEventBusInfo myEventBusInfo) {
        if ("UpLoad_Pic_Complite".equals(myEventBusInfo.getType())) {
            List<String> removes = (List<String>) myEventBusInfo.getObj();
            recordWeightPresenter.recordTarget(currentWeight(), targetWeight, weekWeight, checked, removes);
        }
    }
}
