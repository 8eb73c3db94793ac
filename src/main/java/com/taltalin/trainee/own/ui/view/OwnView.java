/*
 * Single-method view contract whose logoutView() takes no arguments and returns nothing.
 */
package com.taltalin.trainee.own.ui.view;

public interface OwnView {

    /**
     * 退出登录页面处理
     */
    void logoutView();

}
