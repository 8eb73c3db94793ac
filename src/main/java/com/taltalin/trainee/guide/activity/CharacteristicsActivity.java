/*
 * Lets the user pick one of four activity-level tiles, keeps exactly one tile highlighted, and
 * stores the choice as the career of the newest UserTempBean before opening BodyBuildGoblActivity.
 * The selection lives in two string fields. mCheckId is the wanted choice and lastId is the tile
 * currently drawn as selected; change() repaints using both. onCreate binds the views before
 * init() so the tile views exist. init() then restores a saved career from BaseApplication.user or
 * highlights the first tile, each tile click sets mCheckId and calls change(), and the next button
 * saves mCheckId.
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

import com.tlf.basic.uikit.roundview.RoundLinearLayout;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.UserTempBean;

import org.litepal.crud.DataSupport;

/**
 * 个人特点
 */
public class CharacteristicsActivity extends BaseActivity {
    @BindView(R.id.ll_1)
    RoundLinearLayout ll_1;
    @BindView(R.id.ll_2)
    RoundLinearLayout ll_2;
    @BindView(R.id.ll_3)
    RoundLinearLayout ll_3;
    @BindView(R.id.ll_4)
    RoundLinearLayout ll_4;

    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;

    @BindView(R.id.tv_sub_1)
    TextView tv_sub1;
    @BindView(R.id.tv_sub_2)
    TextView tv_sub2;
    @BindView(R.id.tv_sub_3)
    TextView tv_sub3;
    @BindView(R.id.tv_sub_4)
    TextView tv_sub4;

    /**
     * Starts at the first tile's string because that is the tile init draws as selected when no
     * career exists. change() relies on this value to know which tile to reset.
     */
    private String lastId = "久坐人群";
    /**
     * This is the value next() writes to the record. Because it defaults to the first tile's
     * string, pressing next without tapping any tile stores that value.
     */
    private String mCheckId = "久坐人群";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_character);
        // Binding must follow setContentView because the lookups search the layout just inflated,
        // and init() reads the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // A non-empty career from the logged-in user is reapplied through change(), which resets
        // the default first tile named by lastId and highlights the matching one. With no career,
        // the first tile is highlighted directly because lastId and mCheckId already name it.
        String career = BaseApplication.user.getCareer();
        if (!TextUtils.isEmpty(career)) {
            mCheckId = career;
            change();
        } else {
            iv_1.setVisibility(View.VISIBLE);
            tv_1.setTextColor(getResources().getColor(R.color.guide_press_color));
            tv_sub1.setTextColor(getResources().getColor(R.color.guide_press_color));
            // Disabling the selected tile means further taps on it are ignored, so no repaint
            // happens. change() re-enables it when another tile takes over.
            ll_1.setEnabled(false);
        }
    }

    @OnClick({R.id.actionbar_back_layout, R.id.tv_next, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                next();
                break;
            case R.id.actionbar_back_layout:
                StartActUtils.finish(mContext);
                break;
            case R.id.ll_1:
                // Each tile maps to a fixed string, and these strings must match the case labels
                // in change() exactly; a mismatch leaves that tile unhighlighted.
                mCheckId = "久坐人群";
                change();
                break;
            case R.id.ll_2:
                mCheckId = "轻度活动";
                change();

                break;
            case R.id.ll_3:
                mCheckId = "中度活动";
                change();

                break;
            case R.id.ll_4:
                mCheckId = "激烈运动";
                change();

                break;
        }
    }

    private void next() {
        // Reads the last UserTempBean row, which the earlier profile screen writes. If no row
        // exists, the user is told to go back instead of moving on.
        UserTempBean userBean = DataSupport.findLast(UserTempBean.class);
        if (userBean == null) {
            ToastUtils.show(mContext, "请返回上一步操作");
        } else {
            // The row is saved before the next screen starts, so later guide steps read the
            // updated career through findLast.
            userBean.setCareer(mCheckId);
            userBean.save();
            StartActUtils.start(mContext, BodyBuildGoblActivity.class);
        }
    }

    private void change() {
        // Works in two passes. The first pass gives the tile named by lastId the unselected look:
        // icon INVISIBLE (it still takes space), white text, enabled. The second pass gives
        // mCheckId's tile the selected look. Example: lastId is the first tile's string and
        // mCheckId is "中度活动"; tile 1 is reset, tile 3 is highlighted and disabled, and lastId
        // becomes "中度活动".
        switch (lastId) {
            case "久坐人群":
                iv_1.setVisibility(View.INVISIBLE);
                tv_1.setTextColor(getResources().getColor(R.color.guide_text_white));
                tv_sub1.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_1.setEnabled(true);
                break;
            case "轻度活动":
                iv_2.setVisibility(View.INVISIBLE);
                tv_2.setTextColor(getResources().getColor(R.color.guide_text_white));
                tv_sub2.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_2.setEnabled(true);
                break;
            case "中度活动":
                iv_3.setVisibility(View.INVISIBLE);
                tv_3.setTextColor(getResources().getColor(R.color.guide_text_white));
                tv_sub3.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_3.setEnabled(true);
                break;
            case "激烈运动":
                iv_4.setVisibility(View.INVISIBLE);
                tv_4.setTextColor(getResources().getColor(R.color.guide_text_white));
                tv_sub4.setTextColor(getResources().getColor(R.color.guide_text_white));
                ll_4.setEnabled(true);
                break;
        }
        switch (mCheckId) {
            case "久坐人群":
                iv_1.setVisibility(View.VISIBLE);
                tv_1.setTextColor(getResources().getColor(R.color.guide_press_color));
                tv_sub1.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_1.setEnabled(false);
                // lastId is updated only inside a matching case, so it always names a tile that
                // was actually drawn as selected.
                lastId = mCheckId;
                break;
            case "轻度活动":
                iv_2.setVisibility(View.VISIBLE);
                tv_2.setTextColor(getResources().getColor(R.color.guide_press_color));
                tv_sub2.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_2.setEnabled(false);
                lastId = mCheckId;
                break;
            case "中度活动":
                iv_3.setVisibility(View.VISIBLE);
                tv_3.setTextColor(getResources().getColor(R.color.guide_press_color));
                tv_sub3.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_3.setEnabled(false);
                lastId = mCheckId;
                break;
            case "激烈运动":
                iv_4.setVisibility(View.VISIBLE);
                tv_4.setTextColor(getResources().getColor(R.color.guide_press_color));
                tv_sub4.setTextColor(getResources().getColor(R.color.guide_press_color));
                ll_4.setEnabled(false);
                lastId = mCheckId;
                break;
        }
    }
}
