/*
 * Handles phone-number login with an SMS-style verification code, plus WEIXIN OAuth login, for the
 * view side of a user presenter. The activity forwards button taps to IUserPresenter and carries
 * out the LoginView callbacks the presenter makes: it updates the code button, routes after a
 * successful login and opens phone binding. The social SDK needs this activity's onActivityResult
 * to receive the OAuth result.
 */
package com.taltalin.trainee.own.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.StartActUtils;
import com.tsy.sdk.social.PlatformType;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.support.utils.KeyBoardUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.guide.activity.ImproveDataActivity;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.service.CheckAppUpdateService;
import com.taltalin.trainee.own.presenter.IUserPresenter;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;
import com.taltalin.trainee.own.ui.view.LoginView;
import com.taltalin.trainee.social.listener.SocialAuthListener;
import com.taltalin.trainee.social.utils.SocialLoginInstanceUtils;
import com.taltalin.uikit.eidtview.MClearEditText;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.get_validate_code)
    RoundTextView codeBtn;

    @BindView(R.id.versioncode_edit)
    MClearEditText code;

    @BindView(R.id.user_account_edit)
    MClearEditText phone;

    IUserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_login);
        ButterKnife.bind(this);
        // Starts the app-update check service each time the login screen is created, before any
        // login attempt.
        startService(new Intent(this, CheckAppUpdateService.class));
        // The presenter gets this activity as its LoginView, so the callbacks below run against
        // this instance.
        userPresenter = new UserPresenterImpl(mContext,this);
        // If a user is still held in BaseApplication, the presenter logs that session out quietly
        // so the new login starts from no user.
        if(BaseApplication.user != null){
            userPresenter.quiesceLogout();
        }
        // Puts the code button in its enabled, normal-colour state with the default label before
        // any countdown runs.
        resetCodeBtn(ResUtils.getStr(R.string.own_login_code));
        KeyBoardUtils.timerShowInput(mContext, phone);

    }

    @OnClick(R.id.get_validate_code)
    public void getValidateCode(View view) {
        // Passes the raw phone text as typed, so any checks on the number happen on the presenter
        // side.
        userPresenter.getCode(phone.getText().toString(), null, 0);
    }


    @OnClick(R.id.close)
    public void close(View v) {
        StartActUtils.finish(this);
    }

    @OnClick(R.id.btn_login)
    public void login(View v) {
        userPresenter.login(phone.getText().toString(), code.getText().toString());
    }

    @OnClick(R.id.wechat)
    public void wechatLogin(View v){
        // The listener gets the presenter, so the authorization result feeds back into the same
        // login flow as the phone path.
        SocialLoginInstanceUtils.getInstance().doOauthVerify(this, PlatformType.WEIXIN, new SocialAuthListener(this, userPresenter));
    }

    @Override
    public RoundTextView getCodeBtn() {
        return codeBtn;
    }

    @Override
    public void setCodeDelayed(String t) {
        codeBtn.setEnabled(false);
        codeBtn.setText(t);
        codeBtn.getDelegate().setBackgroundColor(ResUtils.getColor(R.color.login_btn_small_pressed_color));
        codeBtn.setTextColor(ResUtils.getColor(R.color.theme_font_d_color));
    }

    @Override
    public void resetCodeBtn(String t) {
        codeBtn.setEnabled(true);
        codeBtn.setText(t);
        codeBtn.getDelegate().setBackgroundColor(ResUtils.getColor(R.color.login_btn_small_normal_color));
        codeBtn.setTextColor(ResUtils.getColor(R.color.theme_font_white_color));
    }

    @Override
    public void loginSucceed() {
        // The branch relies on BaseApplication.user having been set before this callback. Any
        // other filled_out value finishes login and sends the user to complete their profile.
        if(BaseApplication.user.getFilled_out() == 1){//老用户
            userPresenter.getFitnessData();
            userPresenter.getMessage();
        }else{
            StartActUtils.finish(mContext);
            StartActUtils.start(mContext, ImproveDataActivity.class);
        }
    }

    @Override
    public void bindPhone(String token, String code) {
        // The token and code reach BindPhoneActivity as extras under these keys, for it to finish
        // the social login with a phone number.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("token", token);
        StartActUtils.start(mContext, BindPhoneActivity.class, map);
    }

    @Override
    public void updatePhone() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the social SDK so a pending OAuth flow started in wechatLogin
        // can complete.
        SocialLoginInstanceUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.user_account_edit, R.id.versioncode_edit};
    }
}
