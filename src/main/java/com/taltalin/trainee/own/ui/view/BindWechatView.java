/*
 * Callback contract with two no-argument methods, bind and unBind, for a view to implement.
 */
package com.taltalin.trainee.own.ui.view;

public interface BindWechatView {

    /**
     * 绑定
     */
    void bind();

    /**
     * 解除绑定
     */
    void unBind();

}
