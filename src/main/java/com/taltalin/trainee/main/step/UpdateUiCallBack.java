/*
 * One method that receives the step count to show on screen.
 */
package com.taltalin.trainee.main.step;

/**
 * UpdateUiCallBack：步数更新界面的回调接口
 */

public interface UpdateUiCallBack {
    void updateUi(int stepCount);
}
