/*
 * Single-method view contract; success() takes no arguments and returns nothing.
 */
package com.taltalin.trainee.own.ui.view;

public interface FeedbackView {

    /**
     * 反馈成功
     */
    void success();

}
