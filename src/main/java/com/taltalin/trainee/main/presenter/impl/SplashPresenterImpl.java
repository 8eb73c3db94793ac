/*
 * Splash presenter that passes the delay to the splash interactor and, when the interactor's timer
 * finishes, tells the view to open the home screen.
 */
package com.taltalin.trainee.main.presenter.impl;

import android.content.Context;

import com.taltalin.trainee.main.interactor.ISplashInteractor;
import com.taltalin.trainee.main.interactor.impl.SplashInteractorImpl;
import com.taltalin.trainee.main.presenter.ISplashPresenter;
import com.taltalin.trainee.main.ui.view.SplashView;

public class SplashPresenterImpl implements ISplashPresenter {
    public static final String FIRST_LAUNCHER_APP_TAG = "first_splash_app_tag";

    private SplashView launcher;
    private ISplashInteractor splashInteractor;

    public SplashPresenterImpl(SplashView launcherView, Context mContext) {
        launcher = launcherView;
        splashInteractor = new SplashInteractorImpl();
    }

    @Override
    public void delayedStart(long delayed, boolean loadingData) {

        splashInteractor.delayedStart(delayed, loadingData, new SplashInteractorImpl.DelayedBackcall() {
            @Override
            public void onFinish() {
                // Runs from the interactor's timer callback, after the last logged-in user has
                // already been loaded.
                launcher.gotoHomeAct();
            }
        });
    }
}
