/*
 * Guide step where the user picks one of six exercise-frequency options and then moves on. Each
 * card click stores its label in mCheckId, and change() moves the highlight from the previously
 * selected card (lastId) to the new one. On start, an experience value already held by
 * BaseApplication.user preselects its card. Next writes the chosen label into the latest
 * UserTempBean row through LitePal and opens HeightAndWeightActivity.
 */
package com.taltalin.trainee.guide.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.roundview.RoundRelativeLayout;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.UserTempBean;

import org.litepal.crud.DataSupport;

/**
 * 练前导向
 */
public class BodyBuildExperienceActivity extends BaseActivity {

    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.iv_6)
    ImageView iv_6;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_sub_1)
    TextView tv_sub1;
    @BindView(R.id.tv_sub_2)
    TextView tv_sub2;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_sub_3)
    TextView tv_sub3;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_sub_4)
    TextView tv_sub4;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_sub_5)
    TextView tv_sub5;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_sub_6)
    TextView tv_sub6;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.ll_1)
    RoundRelativeLayout ll_1;
    @BindView(R.id.ll_2)
    RoundRelativeLayout ll_2;
    @BindView(R.id.ll_3)
    RoundRelativeLayout ll_3;
    @BindView(R.id.ll_4)
    RoundRelativeLayout ll_4;
    @BindView(R.id.ll_5)
    RoundRelativeLayout ll_5;
    @BindView(R.id.ll_6)
    RoundRelativeLayout ll_6;

    /**
     * lastId is the label whose card is currently drawn as selected, mCheckId the label to select
     * next; both start at the first option, and mCheckId is what next() saves even if no card is
     * ever tapped.
     */
    private String lastId = "从不锻炼";
    private String mCheckId = "从不锻炼";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_bodybuildexperience);
        // Binding must follow setContentView so the views exist, and must come before init(),
        // since change() touches the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String experience = BaseApplication.user.getExperience();
        // With an empty stored value change() is not called, so no card is highlighted at first
        // although mCheckId already holds the first label.
        if (!TextUtils.isEmpty(experience)) {
            mCheckId = experience;
            change();
        }
    }

    /**
     * One handler serves the back bar, the six cards and the next button, told apart by view id;
     * each card case only swaps the label before redrawing.
     */
    @OnClick({R.id.actionbar_back_layout, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back_layout:
                StartActUtils.finish(mContext);
                break;
            case R.id.ll_1:
                mCheckId = "从不锻炼";
                change();
                break;
            case R.id.ll_2:
                mCheckId = "一月一次";
                change();
                break;
            case R.id.ll_3:
                mCheckId = "两周一次";
                change();
                break;
            case R.id.ll_4:
                mCheckId = "一周一次";
                change();
                break;
            case R.id.ll_5:
                mCheckId = "一周两三次";
                change();
                break;
            case R.id.ll_6:
                mCheckId = "每天锻炼";
                change();
                break;
            case R.id.tv_next: //下一步
                next();
                break;
        }
    }

    private void next() {
        // findLast returns the most recently saved UserTempBean, or null when none exists; in that
        // case the user is asked to go back a step and nothing is saved or opened.
        UserTempBean userTempBean = DataSupport.findLast(UserTempBean.class);
        if (userTempBean == null){
            ToastUtils.show(mContext,"请返回上一步操作");
        }else {
            userTempBean.setExperience(mCheckId);
            userTempBean.save();
            StartActUtils.start(mContext, HeightAndWeightActivity.class);
        }
    }

    /**
     * The first switch undoes the highlight on lastId's card: the check icon is hidden, the text
     * turns white and the card is enabled again. The second switch highlights mCheckId's card and
     * disables it, so tapping it again does nothing. Example: lastId is the first label and the
     * user taps ll_4; card 1 is reset, card 4 is highlighted, and lastId becomes the fourth label.
     * A label matching no case leaves lastId unchanged and highlights nothing.
     */
    private void change() {
        switch (lastId) {
            case "从不锻炼":
                iv_1.setVisibility(View.INVISIBLE);
                tv_1.setTextColor(getResources().getColor(R.color.guide_text_white));
                tv_sub1.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_1.setEnabled(true);
                break;
            case "一月一次":
                iv_2.setVisibility(View.INVISIBLE);
                tv_2.setTextColor(getResources().getColor(R.color.guide_text_white));
                tv_sub2.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_2.setEnabled(true);
                break;
            case "两周一次":
                iv_3.setVisibility(View.INVISIBLE);
                tv_3.setTextColor(getResources().getColor(R.color.guide_text_white));
                tv_sub3.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_3.setEnabled(true);
                break;
            case "一周一次":
                iv_4.setVisibility(View.INVISIBLE);
                tv_4.setTextColor(getResources().getColor(R.color.guide_text_white));
                tv_sub4.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_4.setEnabled(true);
                break;
            case "一周两三次":
                iv_5.setVisibility(View.INVISIBLE);
                tv_5.setTextColor(getResources().getColor(R.color.guide_text_white));
                tv_sub5.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_5.setEnabled(true);
                break;
            case "每天锻炼":
                iv_6.setVisibility(View.INVISIBLE);
                tv_6.setTextColor(getResources().getColor(R.color.guide_text_white));
                tv_sub6.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_6.setEnabled(true);
                break;
        }

        switch (mCheckId) {
            case "从不锻炼":
                iv_1.setVisibility(View.VISIBLE);
                tv_1.setTextColor(getResources().getColor(R.color.guide_press_color));
                tv_sub1.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_1.setEnabled(false);
                // lastId moves only inside a matching case, so the next call resets exactly the
                // card that this call highlighted.
                lastId = mCheckId;
                break;
            case "一月一次":
                iv_2.setVisibility(View.VISIBLE);
                tv_2.setTextColor(getResources().getColor(R.color.guide_press_color));
                tv_sub2.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_2.setEnabled(false);
                lastId = mCheckId;
                break;
            case "两周一次":
                iv_3.setVisibility(View.VISIBLE);
                tv_3.setTextColor(getResources().getColor(R.color.guide_press_color));
                tv_sub3.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_3.setEnabled(false);
                lastId = mCheckId;
                break;
            case "一周一次":
                iv_4.setVisibility(View.VISIBLE);
                tv_4.setTextColor(getResources().getColor(R.color.guide_press_color));
                tv_sub4.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_4.setEnabled(false);
                lastId = mCheckId;
                break;
            case "一周两三次":
                iv_5.setVisibility(View.VISIBLE);
                tv_5.setTextColor(getResources().getColor(R.color.guide_press_color));
                tv_sub5.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_5.setEnabled(false);
                lastId = mCheckId;
                break;
            case "每天锻炼":
                iv_6.setVisibility(View.VISIBLE);
                tv_6.setTextColor(getResources().getColor(R.color.guide_press_color));
                tv_sub6.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_6.setEnabled(false);
                lastId = mCheckId;
                break;
        }
    }
}
