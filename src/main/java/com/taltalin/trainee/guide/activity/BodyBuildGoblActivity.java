/*
 * Runs a single-choice screen where the user picks one of nine goal labels and then moves on. Each
 * option is a trio of views: a RoundRelativeLayout row, an icon and a text label. mCheckId holds
 * the chosen label as a string, while lastId remembers which row is currently drawn as selected.
 * onCreate binds the views and preloads the purpose stored on BaseApplication.user. Each row click
 * rewrites mCheckId and calls change to move the highlight. next writes mCheckId into the latest
 * UserTempBean row before opening BodyBuildExperienceActivity.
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

public class BodyBuildGoblActivity extends BaseActivity {
    /**
     * ButterKnife fills these views; the number suffix groups row ll_n, icon iv_n and label tv_n,
     * and onClick gives each row n its own label string.
     */
    @BindView(R.id.ll_1)
    RoundRelativeLayout ll_1;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.ll_2)
    RoundRelativeLayout ll_2;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.ll_3)
    RoundRelativeLayout ll_3;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.ll_4)
    RoundRelativeLayout ll_4;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.ll_5)
    RoundRelativeLayout ll_5;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.ll_6)
    RoundRelativeLayout ll_6;
    @BindView(R.id.iv_6)
    ImageView iv_6;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.ll_7)
    RoundRelativeLayout ll_7;
    @BindView(R.id.iv_7)
    ImageView iv_7;
    @BindView(R.id.tv_7)
    TextView tv_7;
    @BindView(R.id.ll_8)
    RoundRelativeLayout ll_8;
    @BindView(R.id.iv_8)
    ImageView iv_8;
    @BindView(R.id.tv_8)
    TextView tv_8;
    @BindView(R.id.ll_9)
    RoundRelativeLayout ll_9;
    @BindView(R.id.iv_9)
    ImageView iv_9;
    @BindView(R.id.tv_9)
    TextView tv_9;

    /**
     * Label of the row that change resets first. It starts equal to mCheckId's default, so the
     * first change call always restores row 4 (ll_4, iv_4, tv_4) to the unselected look, whatever
     * the layout drew.
     */
    private String lastId = "增肌";
    /**
     * The currently chosen label and the value next saves. If the stored purpose is empty, this
     * default stays and next saves it even though change never ran.
     */
    private String mCheckId = "增肌";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_bodybuildgobl);
        // Binding must precede init, because change writes to the bound view fields and would
        // otherwise meet null views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Restores an earlier choice; TextUtils.isEmpty is true for null as well as for an empty
        // string, so either leaves both defaults untouched.
        String purpose = BaseApplication.user.getPurpose();
        if (!TextUtils.isEmpty(purpose)) {
            mCheckId = purpose;
            change();
        }
    }

    /**
     * One handler serves all eleven clickable views and tells them apart by view ID.
     */
    @OnClick({R.id.actionbar_back_layout, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.ll_7, R.id.ll_8, R.id.ll_9, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back_layout:
                StartActUtils.finish(mContext);
                break;
            // Row cases only swap the label and leave all view updates to change. A row that
            // change disabled as selected does not deliver clicks, so tapping it again does
            // nothing.
            case R.id.ll_1:
                mCheckId = "减脂";
                change();
                break;
            case R.id.ll_2:
                mCheckId = "产后恢复";
                change();
                break;
            case R.id.ll_3:
                mCheckId = "塑形";
                change();
                break;
            case R.id.ll_4:
                mCheckId = "增肌";
                change();
                break;
            case R.id.ll_5:
                mCheckId = "专项训练";
                change();
                break;
            case R.id.ll_6:
                mCheckId = "产前备孕";
                change();
                break;
            case R.id.ll_7:
                mCheckId = "调节精神";
                change();
                break;
            case R.id.ll_8:
                mCheckId = "体态调整";
                change();
                break;
            case R.id.ll_9:
                mCheckId = "专项运动";
                change();
                break;
            case R.id.tv_next:
                next();
                break;
        }
    }

    /**
     * Moves the highlight in two passes: restore the row named by lastId, then highlight the row
     * matching mCheckId and record it in lastId. Example: with lastId "增肌" and a tap on ll_1, the
     * first switch hides iv_4, whitens tv_4 and re-enables ll_4. The second shows iv_1, colours
     * tv_1 and disables ll_1, and lastId becomes "减脂".
     */
    private void change() {
        //隐藏上次的选中状态
        switch (lastId) {
            case "减脂":
                iv_1.setVisibility(View.INVISIBLE);
                tv_1.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_1.setEnabled(true);
                break;
            case "产后恢复":
                iv_2.setVisibility(View.INVISIBLE);
                tv_2.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_2.setEnabled(true);
                break;
            case "塑形":
                iv_3.setVisibility(View.INVISIBLE);
                tv_3.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_3.setEnabled(true);
                break;
            case "增肌":
                iv_4.setVisibility(View.INVISIBLE);
                tv_4.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_4.setEnabled(true);
                break;
            case "专项训练":
                iv_5.setVisibility(View.INVISIBLE);
                tv_5.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_5.setEnabled(true);
                break;
            case "产前备孕":
                iv_6.setVisibility(View.INVISIBLE);
                tv_6.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_6.setEnabled(true);
                break;
            case "调节精神":
                iv_7.setVisibility(View.INVISIBLE);
                tv_7.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_7.setEnabled(true);
                break;
            case "体态调整":
                iv_8.setVisibility(View.INVISIBLE);
                tv_8.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_8.setEnabled(true);
                break;
            case "专项运动":
                iv_9.setVisibility(View.INVISIBLE);
                tv_9.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_9.setEnabled(true);
                break;
        }
        //设置当前状态
        switch (mCheckId) {
            case "减脂":
                iv_1.setVisibility(View.VISIBLE);
                tv_1.setTextColor(getResources().getColor(R.color.guide_press_color));
                // Disabling the selected row blocks repeat taps on it; the first switch re-enables
                // it once another row becomes the choice.
                ll_1.setEnabled(false);
                lastId = mCheckId;
                break;
            case "产后恢复":
                iv_2.setVisibility(View.VISIBLE);
                tv_2.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_2.setEnabled(false);
                lastId = mCheckId;
                break;
            case "塑形":
                iv_3.setVisibility(View.VISIBLE);
                tv_3.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_3.setEnabled(false);
                lastId = mCheckId;
                break;
            case "增肌":
                iv_4.setVisibility(View.VISIBLE);
                tv_4.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_4.setEnabled(false);
                lastId = mCheckId;
                break;
            case "专项训练":
                iv_5.setVisibility(View.VISIBLE);
                tv_5.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_5.setEnabled(false);
                lastId = mCheckId;
                break;
            case "产前备孕":
                iv_6.setVisibility(View.VISIBLE);
                tv_6.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_6.setEnabled(false);
                lastId = mCheckId;
                break;
            case "调节精神":
                iv_7.setVisibility(View.VISIBLE);
                tv_7.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_7.setEnabled(false);
                lastId = mCheckId;
                break;
            case "体态调整":
                iv_8.setVisibility(View.VISIBLE);
                tv_8.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_8.setEnabled(false);
                lastId = mCheckId;
                break;
            case "专项运动":
                iv_9.setVisibility(View.VISIBLE);
                tv_9.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_9.setEnabled(false);
                lastId = mCheckId;
                break;
        }
    }

    private void next() {
        // LitePal's findLast returns the most recently stored UserTempBean row, or null when none
        // exists. The null branch only shows a toast and does not create a row or move on.
        UserTempBean userTempBean = DataSupport.findLast(UserTempBean.class);
        if (userTempBean == null) {
            ToastUtils.show(mContext, "请返回上一步操作");
        } else {
            // The purpose is written onto that existing row and saved before moving to the next
            // screen.
            userTempBean.setPurpose(mCheckId);
            userTempBean.save();
            StartActUtils.start(mContext, BodyBuildExperienceActivity.class);
        }
    }


}
