/*
 * Runs the personal settings screen. Taps on the rows open the feedback, about, help or
 * account-security screens, or start login or logout. The last row's label, login or logout,
 * depends on whether BaseApplication.user is set when the screen is created. To log out, the user
 * confirms in a bottom action sheet; the presenter's logout then calls back logoutView, which
 * hands off to finshAll. The activity is the ButterKnife click target for the rows and also the
 * View.OnClickListener for the sheet's buttons.
 */
package com.taltalin.trainee.own.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.presenter.IUserPresenter;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;
import com.taltalin.trainee.own.ui.view.OwnView;

/**
 * 个人设置
 */
public class OwnSettingActivity extends BaseActionBarActivity implements OwnView, View.OnClickListener  {

    /**
     * Set only in init, so the label shows the login state at creation and is not refreshed while
     * the screen stays open.
     */
    @BindView(R.id.tv_status)
    TextView tv_status;
    private IUserPresenter userPresenter;
    /**
     * A new dialog is built on each logged-in tap of the exit row; onClick dismisses whichever one
     * was built last.
     */
    private Dialog dialog;
    private RoundTextView choosePhoto;
    private RoundTextView cancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_setting);
        ButterKnife.bind(this);
        initActionBar();

        // Runs after ButterKnife.bind because it writes to tv_status, which is null until bound.
        init();
    }

    private void init() {
        // The presenter gets this activity as its OwnView, which is how logout reaches logoutView
        // below.
        userPresenter = new UserPresenterImpl(mContext, this);
        if (BaseApplication.user == null) tv_status.setText("登录");
        else tv_status.setText("退出登录");
    }

    @OnClick({R.id.rl_help_book, R.id.rl_account_safe, R.id.rl_exit, R.id.rl_about_us, R.id.rl_advice_rep})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_advice_rep://意见协助

                StartActUtils.start(mContext, FeedbackActivity.class);
                break;
            case R.id.rl_about_us://关于

                StartActUtils.start(mContext, OwnAboutActivity.class);
                break;
            case R.id.rl_account_safe://账号安全

                // Account security needs a logged-in user; without one, the login dialog is shown
                // instead.
                if (BaseApplication.user != null)
                    StartActUtils.start(mContext, OwnSecurityActivity.class);
                else
                    BottomDialogUtils.showLoginDialog(mContext);
                break;
            case R.id.rl_help_book://帮助教程

                StartActUtils.start(mContext, HelpActivity.class);
                break;
            case R.id.rl_exit://退出登录

                // The same row logs out or logs in: with no user it opens LoginActivity directly
                // and builds no sheet.
                if (BaseApplication.user != null) {
                    dialog = new Dialog(mContext, R.style.BottomDialog);
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.common_bottom_action_sheet_dialog, null);
                    //初始化视图
                    choosePhoto = (RoundTextView) inflate.findViewById(R.id.choosePhoto);
                    cancel = (RoundTextView) inflate.findViewById(R.id.btn_cancel);

                    // Both sheet buttons report to this activity's onClick, not to the ButterKnife
                    // click method.
                    choosePhoto.setOnClickListener(this);
                    cancel.setOnClickListener(this);

                    dialog.setContentView(inflate);
                    // Read after setContentView, because the view was inflated with a null parent
                    // and has no layout params until the dialog attaches it; the width is then
                    // stretched to the full screen width.
                    ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                    inflate.setLayoutParams(layoutParams);
                    //点击外部消失
                    dialog.setCanceledOnTouchOutside(true);
                    //设置底部出现
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    //设置动画，弹出动画
                    dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    dialog.show();

                } else {
                    StartActUtils.start(mContext, LoginActivity.class);
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In this sheet the choosePhoto button confirms the logout. The sheet is dismissed
            // before the presenter is asked to log out.
            case R.id.choosePhoto:
                dialog.dismiss();
                userPresenter.logout();

                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Called by the presenter once logout is done.
     */
    @Override
    public void logoutView() {
        finshAll();
    }
}
