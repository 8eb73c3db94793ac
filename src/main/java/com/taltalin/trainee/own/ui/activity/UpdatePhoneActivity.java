/*
 * Changes the account's phone number. The user enters a new number, asks for a verification code,
 * then submits the number together with the code. Both requests go to the presenter, which drives
 * this screen back through the LoginView callbacks. setCodeDelayed disables and relabels the code
 * button, resetCodeBtn restores it, and updatePhone reports success and closes the screen.
 * loginSucceed and bindPhone do nothing here.
 */
package com.taltalin.trainee.own.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.own.presenter.IUserPresenter;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;
import com.taltalin.trainee.own.ui.view.LoginView;
import com.taltalin.uikit.eidtview.MClearEditText;

/**
 * 修改手机号
 */

public class UpdatePhoneActivity extends BaseActivity implements LoginView {

    IUserPresenter userPresenter;
    @BindView(R.id.get_validate_code)
    RoundTextView codeBtn;
    @BindView(R.id.user_account_edit)
    MClearEditText phone;
    @BindView(R.id.versioncode_edit)
    MClearEditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_update_phone);
        ButterKnife.bind(this);
        userPresenter = new UserPresenterImpl(mContext,this);
        // Puts the code button in its enabled state with the default label; it needs codeBtn, so
        // it must follow bind.
        resetCodeBtn(ResUtils.getStr(R.string.own_login_code));
    }

    @OnClick(R.id.get_validate_code)
    public void getValidateCode(View view) {
        // The text goes on exactly as typed, with no trimming or checks here.
        String phoneStr = phone.getText().toString();
        userPresenter.getUpdatePhoneCode(phoneStr);
    }

    @OnClick(R.id.close)
    public void close(View view){
        StartActUtils.finish(mContext);
    }


    @OnClick(R.id.login)
    public void login(View view){
        String phoneStr = phone.getText().toString();
        String codeStr =code.getText().toString();
        userPresenter.updatePhone(phoneStr,codeStr);
    }

    /**
     * Lets the presenter reach the button itself, beyond the two state setters.
     */
    @Override
    public RoundTextView getCodeBtn() {
        return codeBtn;
    }

    @Override
    public void setCodeDelayed(String message) {
        // While disabled, repeated taps cannot ask for another code until resetCodeBtn runs; the
        // background color is changed through the button's delegate.
        codeBtn.setEnabled(false);
        codeBtn.setText(message);
        codeBtn.getDelegate().setBackgroundColor(ResUtils.getColor(R.color.login_btn_small_pressed_color));
        codeBtn.setTextColor(ResUtils.getColor(R.color.theme_font_d_color));
    }

    @Override
    public void resetCodeBtn(String message) {
        codeBtn.setEnabled(true);
        codeBtn.setText(message);
        codeBtn.getDelegate().setBackgroundColor(ResUtils.getColor(R.color.login_btn_small_normal_color));
        codeBtn.setTextColor(ResUtils.getColor(R.color.theme_font_white_color));
    }

    /**
     * Left empty because this screen only runs the phone-change flow.
     */
    @Override
    public void loginSucceed() {

    }

    @Override
    public void bindPhone(String token,String code) {

    }

    @Override
    public void updatePhone() {
        // Shows a success toast, then closes the screen.
        ToastUtils.show(mContext,"修改成功");
        StartActUtils.finish(mContext);
    }
}
