/*
 * Shows a body-composition result taken from a ReportBean intent extra as a score bar, radar chart
 * and formatted text rows, and lets the user open knowledge pages, share a snapshot or retest.
 * onCreate binds the views, then, only when the extra is present, schedules the score for the
 * first layout pass, hands the bean to the chart and fills each row. Without a bean the bar shows
 * a fixed 60 and the text views keep their layout values. Clicks on six views reach one onClick
 * that dispatches by id; share and retest are gated on login.
 */
package com.taltalin.trainee.health.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.support.constants.enmu.KnowledgeMenuEnum;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.ReportBean;
import com.taltalin.trainee.health.ui.view.ColorfulProgressBar;
import com.taltalin.trainee.health.ui.view.RadarChart;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.record.ui.activity.HealthKnowledgeActivity;
import com.taltalin.trainee.social.presenter.impl.SocialPresenterImpl;
import com.taltalin.trainee.social.view.ShareBottomDialog;
import com.taltalin.trainee.test.activity.TestOneActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 身体成分评估结果
 */

public class HealthReportActivity extends BaseActivity {


    @BindView(R.id.cpb)
    ColorfulProgressBar cpb;

    @BindView(R.id.shareview)
    LinearLayout shareView;

    @BindView(R.id.radarchart)
    RadarChart radarChart;

    @BindView(R.id.tv_bodyfat)
    TextView tv_bodyfat;

    @BindView(R.id.tv_bodyage)
    TextView tv_bodyage;
    @BindView(R.id.tv_bmi)
    TextView tv_bmi;

    @BindView(R.id.tv_level)
    TextView tv_level;

    @BindView(R.id.iv_level)
    ImageView iv_level;

    @BindView(R.id.tv_somatotype)
    TextView tv_somatotype;

    @BindView(R.id.tv_eat_hot)
    TextView tv_eat_hot;

    @BindView(R.id.tv_rang_hot)
    TextView tv_rang_hot;

    @BindView(R.id.rtv_test_again)
    RoundTextView rtv_test_again;

    @BindView(R.id.tv_rang_weight)
    TextView tv_rang_weight;
    @BindView(R.id.tv_rang_age)
    TextView tv_rang_age;

    @BindView(R.id.tv_heartfat)
    TextView tv_heartfat;


    /**
     * Null when the "reportBean" extra is missing; the init methods that read it run only when it
     * is non-null.
     */
    private ReportBean bean;

    /**
     * Used by share to render the shareView layout into a bitmap.
     */
    private SocialPresenterImpl socialPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_activity_report);
        // Must follow setContentView so that every bound field is already set before the init
        // methods below read it.
        ButterKnife.bind(this);
        socialPresenter = new SocialPresenterImpl();
        bean = (ReportBean) getIntent().getSerializableExtra("reportBean");
        if (bean != null) {
            initProgress();
            initRadarChart();
            initViews();
        } else {
            // Fallback score when no report was passed; unlike initProgress it is applied at once,
            // without waiting for layout.
            cpb.setProgress(60);
        }
    }

    private void initViews() {
        tv_level.setText("健康指数 " + bean.getLevel());
        // Stays 0 when the level is not one of A, B, C or D, since the switch has no default case.
        int image = 0;
        switch (bean.getLevel()) {
            case "A":
                image = R.mipmap.a_max;
                break;
            case "B":
                image = R.mipmap.b_max;
                break;
            case "C":
                image = R.mipmap.c_max;
                break;
            case "D":
                image = R.mipmap.d_max;
                break;
        }
        iv_level.setImageResource(image);
        tv_bmi.setText(HealthUtils.formatFloat(bean.getBmi()));
        tv_bodyfat.setText(HealthUtils.formatFloat(bean.getBodyfat()) + "%");
        // The cast truncates toward zero, so a body age of 27.9 shows as "27岁".
        tv_bodyage.setText((int) bean.getBodyage() + "岁");
        tv_eat_hot.setText(bean.getEathot() + "千卡");
        // Shows eathot minus and plus ten percent: with an eathot of 1800 the offset is 1800 * 10
        // / 100 = 180, giving bounds 1620 and 1980.
        tv_rang_hot.setText("范围控制在" + (bean.getEathot() - bean.getEathot() * 10 / 100) + "~" + (bean.getEathot() + bean.getEathot() * 10 / 100));
        tv_somatotype.setText(HealthUtils.calcSomatotype(bean.getLevel(), bean.getBodyfat()) + "型");

        tv_rang_weight.setText("你的健康体重范围 " + HealthUtils.calcRangWeight() + " 公斤");

        String age_desc = HealthUtils.calcRangAge(bean.getBodyage());

        // An empty or null description hides the row instead of leaving a blank line.
        if (TextUtils.isEmpty(age_desc)) {
            tv_rang_age.setVisibility(View.GONE);
        } else {
            tv_rang_age.setText(age_desc);
        }

        tv_heartfat.setText(HealthUtils.calcHeartfat());
    }

    private void initRadarChart() {
        radarChart.setData(bean);
    }

    private void initProgress() {
        // The score is applied on the first global layout pass rather than immediately; the
        // listener removes itself so later layout passes do not set it again.
        cpb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cpb.setProgress(bean.getScore());
                cpb.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.rtv_test_again, R.id.ll_share, R.id.ll_bmi, R.id.ll_bodyfat, R.id.ll_bodyage})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_back:
                StartActUtils.finish(this);
                break;
            case R.id.ll_share:
                // Sharing goes ahead only when BottomDialogUtils.isLogin returns true.
                if (BottomDialogUtils.isLogin(mContext)) {
                    share();
                }
                break;
            case R.id.ll_bmi:
                // Each knowledge entry passes a KnowledgeMenuEnum under the key "bean", which
                // HealthKnowledgeActivity receives to pick its topic.
                Map<String, Object> map = new HashMap<>();
                map.put("bean", KnowledgeMenuEnum.BMI);
                StartActUtils.start(mContext, HealthKnowledgeActivity.class, map);
                break;
            case R.id.ll_bodyfat:
                Map<String, Object> map3 = new HashMap<>();
                map3.put("bean", KnowledgeMenuEnum.BFR);
                StartActUtils.start(mContext, HealthKnowledgeActivity.class, map3);
                break;
            case R.id.ll_bodyage:
                Map<String, Object> map2 = new HashMap<>();
                map2.put("bean", KnowledgeMenuEnum.AGE);
                StartActUtils.start(mContext, HealthKnowledgeActivity.class, map2);
                break;
            case R.id.rtv_test_again:
                // Retesting needs a signed-in BaseApplication.user; otherwise the login dialog is
                // shown and no activity starts.
                if (BaseApplication.user != null) {
                    StartActUtils.start(mContext, TestOneActivity.class);
                } else {
                    BottomDialogUtils.showLoginDialog(mContext);
                }
                break;
        }
    }


    /**
     * 分享
     */
    private void share() {
        // The snapshot is taken at click time, so it shows whatever shareView holds at that
        // moment, including the fallback state when there was no bean.
        Bitmap shareBitmap = socialPresenter.viewToImage(shareView, "report_share");
        new ShareBottomDialog(mContext,shareBitmap).show();
    }

}
