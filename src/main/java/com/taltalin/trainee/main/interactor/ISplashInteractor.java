/*
 * Contract for the splash step that waits a given delay and then reports completion through a
 * callback.
 */
package com.taltalin.trainee.main.interactor;

import com.taltalin.trainee.main.interactor.impl.SplashInteractorImpl;

public interface ISplashInteractor {

    void delayedStart(long delayed, boolean loadingData, SplashInteractorImpl.DelayedBackcall call);
}
