/*
 * The step that submits the target weight and weekly loss chosen in TargetWeightActivity.
 */
package com.taltalin.trainee.guide.presenter;

import com.taltalin.trainee.guide.activity.TargetWeightActivity;

public interface IGuidePresenter {

    void improveData(TargetWeightActivity activity, float target, float week);
}
