/*
 * Loads the last logged-in user into the application-wide user field, then starts a timer that
 * calls the caller's callback once the given delay has passed.
 */
package com.taltalin.trainee.main.interactor.impl;

import com.tlf.basic.utils.CountDownTimer;
import com.taltalin.sdk.db.IUserSQL;
import com.taltalin.sdk.db.impl.UserSQLImpl;
import com.taltalin.trainee.main.interactor.ISplashInteractor;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.UserBean;

public class SplashInteractorImpl implements ISplashInteractor {
    private IUserSQL userSQL;

    public SplashInteractorImpl() {
        userSQL = new UserSQLImpl();
    }

    @Override
    public void delayedStart(long delayed, boolean loadingData, final DelayedBackcall backcall) {
        // Runs synchronously before the timer starts, so BaseApplication.user is set before the
        // callback fires. When no stored user is found, the previous value is kept.
        getLastLoginUserInfo();

        // The tick interval equals the total duration, so onTick does nothing and only onFinish
        // matters.
        new CountDownTimer(delayed, delayed) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                backcall.onFinish();
            }
        }.start();
    }

    /**
     * 获取本地用户的软件的用户信息
     */
    private void getLastLoginUserInfo() {
        UserBean lastLoginUser = userSQL.getLastLoginUser();
        if (lastLoginUser != null) {
            BaseApplication.user = lastLoginUser;
        }
    }

    public interface DelayedBackcall {
        void onFinish();
    }

}
