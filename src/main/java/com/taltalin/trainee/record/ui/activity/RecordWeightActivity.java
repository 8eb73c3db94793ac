/*
 * Lets the user enter a body weight on a ruler from 30 to 150 in 0.1 steps, preset to a stored
 * weight or to 60. Save needs a logged-in user. In new-target mode it stores the weight, opens
 * RecordSetNewTargetActivity with the "checked" extra and closes itself. Otherwise the presenter
 * records the weight directly when checked is 0, or after the "UpLoad_Pic_Complite" event once the
 * photos are uploaded. The photo button opens the capture screen, or the preview when checked is
 * nonzero, and passes the mode along.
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
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.PictureUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.record.presenter.impl.RecordWeightPresenterImpl;
import com.zkk.view.rulerview.RulerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登记体重
 */
public class RecordWeightActivity extends BaseActionBarActivity {
    @BindView(R.id.rulerview)
    RulerView rulerView;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_take_pic)
    TextView tv_take_pic;

    /**
     * Value that is saved; it follows the ruler and starts at 60 when nothing is stored.
     */
    private float mValue = 60;
    /**
     * True when this screen is the first step of setting a new target.
     */
    private boolean isNewTarget = false;

    private RecordWeightPresenterImpl recordWeightPresenter;
    private SDKInterfacesImpl sdkInterface;
    private WeightSQLImpl weightSQL;
    /**
     * Nonzero means photos exist, which changes the label, the photo button's destination and the
     * save path.
     */
    private int checked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_activity_recordweight);
        ButterKnife.bind(this);
        EventBusUtils.register(this);
        initActionBar();
        Intent intent = getIntent();
        isNewTarget = intent.getBooleanExtra("isNewTarget", false);
        checked = intent.getIntExtra("checked", 0);
        if (checked > 0) {
            tv_take_pic.setText("已拍摄");
        }
        recordWeightPresenter = new RecordWeightPresenterImpl(mContext);
        sdkInterface = new SDKInterfacesImpl(mContext);
        weightSQL = new WeightSQLImpl();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void init() {
        rulerView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                mValue = value;
                tv_value.setText(value + "");
            }
        });
        // A stored weight replaces the default 60 as both the label and the ruler's start.
        WeightRecords weight = weightSQL.findWeight();
        if (weight != null) {
            mValue = weight.getWeight();
            tv_value.setText(mValue + "");
        }

        setValue(mValue);
    }

    private void setValue(float selectorValue) {
        rulerView.setValue(selectorValue, 30, 150, 0.1f);
    }

    @OnClick({R.id.tv_cancle, R.id.tv_save, R.id.iv_takepic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                StartActUtils.finish(mContext);
                break;
            case R.id.tv_save:
                if (BaseApplication.user == null) {
                    BottomDialogUtils.showLoginDialog(mContext);
                } else if (isNewTarget) {// 保存体重后设置新目标
                    // Stores the weight for the target screen, whose init loads a weight with
                    // findWeight and deletes that row.
                    weightSQL.saveWeight(mValue);
                    Bundle b = new Bundle();
                    b.putInt("checked", checked);
                    StartActUtils.start(mContext, RecordSetNewTargetActivity.class, b);
                    // Closes this screen so that going back from the target screen skips it.
                    StartActUtils.finish(mContext);
                } else {// 记录体重
                    // Same split as the target screen: record now, or upload first and record in
                    // onRecordNewTargetEvent.
                    if (checked == 0) {
                        recordWeightPresenter.recordWeight(mValue, checked, null);
                    } else {
                        sdkInterface.weightALiYunUpload(PictureUtils.getWeightUploadPics(checked));
                    }
                }
                break;
            case R.id.iv_takepic:
                if (BaseApplication.user == null) {
                    BottomDialogUtils.showLoginDialog(mContext);
                } else {
                    Bundle b = new Bundle();
                    // The mode travels with the photo flow so it can be restored when control
                    // comes back here.
                    b.putBoolean("isNewTarget", isNewTarget);
                    if (checked == 0) {
                        StartActUtils.start(mContext, CaptureActivity.class, b);
                    } else {
                        b.putInt("checked", checked);
                        StartActUtils.start(mContext, PhotoPreViewActivity.class, b);
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordNewTargetEvent(MyEventBusInfo myEventBusInfo) {
        // Records the weight that was on the ruler when the event arrives, together with the list
        // the upload returned.
        if ("UpLoad_Pic_Complite".equals(myEventBusInfo.getType())) {
            List<String> removes = (List<String>) myEventBusInfo.getObj();
            recordWeightPresenter.recordWeight(mValue, checked, removes);
        }
    }
}
