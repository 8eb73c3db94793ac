package com.taltalin.sdk.db;

import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.UserBean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A fresh app database per test (LitePal on Robolectric's SQLite), the signed-in user 7 in
 * BaseApplication.user and the app context that the date utils' resources are read through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public abstract class DbTestBase {
    @Before
    public void openDatabase() {
        BaseApplication.appContext = RuntimeEnvironment.getApplication();
        LitePal.initialize(RuntimeEnvironment.getApplication());
        UserBean user = new UserBean();
        user.setMy_id(7);
        BaseApplication.user = user;
    }
}
