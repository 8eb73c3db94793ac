package com.taltalin.trainee.own.ui.view;

import com.tlf.basic.uikit.roundview.RoundTextView;

/**
 * View contract for login. It covers the countdown on the verification-code button, binding a
 * phone to a WeChat openId and unionId, and the login result.
 */
public interface LoginView {

    /**
     * 获取验证码按钮
     *
     * @return
     */
    RoundTextView getCodeBtn();

    /**
     * 设置获取验证码按钮
     *
     * @param text
     */
    void setCodeDelayed(String text);

    /**
     * 重置获取验证码按钮
     *
     * @param text
     */
    void resetCodeBtn(String text);

    /**
     * 绑定手机号
     *
     * @param token
     * @param code
     */
    void bindPhone(String token, String code);

    /**
     * 登录成功页面处理
     */
    void loginSucceed();

    /**
     * 更新手机号
     */
    void updatePhone();

}
