/*
 * Binds a phone number to an account: reads the token passed in the launching intent, requests a
 * verification code and submits phone, code and token through the user presenter. Results come
 * back through the LoginView callbacks: setCodeDelayed and resetCodeBtn switch the code button
 * between its counting-down and ready states, and loginSucceed picks the next screen. If a user is
 * already in BaseApplication, that session is quietly logged out first, so this screen always
 * starts from a logged-out state.
 */
package com.taltalin.trainee.own.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.guide.activity.ImproveDataActivity;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.presenter.IUserPresenter;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;
import com.taltalin.trainee.own.ui.view.LoginView;
import com.taltalin.uikit.eidtview.MClearEditText;

/**
 * Describe: 绑定手机界面
 */
public class BindPhoneActivity extends BaseActivity implements LoginView {
    @BindView(R.id.get_validate_code)
    RoundTextView codeBtn;
    @BindView(R.id.user_account_edit)
    MClearEditText phone;
    @BindView(R.id.versioncode_edit)
    MClearEditText code;

    /**
     * Created in onCreate with this activity as its view, so presenter results arrive at the
     * callbacks below.
     */
    IUserPresenter userPresenter;
    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_bind_phone);
        ButterKnife.bind(this);
        // Used for both the code request and the bind call; it is read once here and never
        // changed.
        token = getIntent().getStringExtra("token");
        userPresenter = new UserPresenterImpl(mContext, this);
        if (BaseApplication.user != null) {
            // Must run before any request is sent, so a leftover session in BaseApplication.user
            // does not mix with the new binding.
            userPresenter.quiesceLogout();
        }
        // The button starts enabled with the normal label and colours; the presenter later
        // switches it through setCodeDelayed.
        resetCodeBtn(ResUtils.getStr(R.string.own_login_code));
    }

    @OnClick(R.id.get_validate_code)
    public void getValidateCode(View v) {
        // Sends the raw field text without checking it here; any validation of the number is left
        // to the presenter.
        userPresenter.getCode(phone.getText().toString(),token,1);
    }

    @OnClick(R.id.close)
    public void close(View v){
        finshAll();
    }

    @OnClick(R.id.next)
    public void login(View v){
        // The bind uses the same token as the code request; on success the presenter is expected
        // to call loginSucceed.
        userPresenter.bindPhone(token,phone.getText().toString(),code.getText().toString());
    }

    @Override
    public RoundTextView getCodeBtn() {
        return codeBtn;
    }

    @Override
    public void setCodeDelayed(String time) {
        // Disabled while counting down so a second code cannot be requested; time is shown as
        // given, for example a remaining-seconds label.
        codeBtn.setEnabled(false);
        codeBtn.setText(time);
        codeBtn.getDelegate().setBackgroundColor(ResUtils.getColor(R.color.login_btn_small_pressed_color));
        codeBtn.setTextColor(ResUtils.getColor(R.color.theme_font_d_color));

    }

    @Override
    public void resetCodeBtn(String str) {
        // Undoes everything setCodeDelayed changed: enabled state, text, background and text
        // colour.
        codeBtn.setEnabled(true);
        codeBtn.setText(str);
        codeBtn.getDelegate().setBackgroundColor(ResUtils.getColor(R.color.login_btn_small_normal_color));
        codeBtn.setTextColor(ResUtils.getColor(R.color.theme_font_white_color));
    }

    @Override
    public void loginSucceed() {
        // Reads BaseApplication.user without a null check, so it relies on the presenter having
        // set the user before this callback. A value of 1 fetches the fitness data, whose save
        // opens HomeActivity with isUpdateApp false and finishes this screen (as LoginActivity
        // does); any other value sends the user to ImproveDataActivity to finish their profile.
        if(BaseApplication.user.getFilled_out() == 1){
            userPresenter.getFitnessData();
        }else {
            StartActUtils.finish(mContext);
            StartActUtils.start(mContext, ImproveDataActivity.class);
        }
    }

    @Override
    public void updatePhone() {

    }


    @Override
    public void bindPhone(String token,String code) {

    }

}
