/*
 * Contract for one presenter call that takes a test screen and the TestInfo answers collected on
 * it.
 */
package com.taltalin.trainee.test.presenter;

import com.taltalin.trainee.test.activity.TestFourActivity;
import com.taltalin.trainee.test.brean.TestInfo;

public interface ITestPresenter {

    void improveData(TestFourActivity activity, TestInfo testInfo);

}
