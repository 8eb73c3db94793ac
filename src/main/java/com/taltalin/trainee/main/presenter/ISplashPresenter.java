/*
 * Presenter contract for the splash screen's delayed start, taking a delay and a loading flag.
 */
package com.taltalin.trainee.main.presenter;

public interface ISplashPresenter {

    void delayedStart(long delayed, boolean loadingData);

}
