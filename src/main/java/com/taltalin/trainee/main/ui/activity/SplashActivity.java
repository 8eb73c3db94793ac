/*
 * Shows a splash screen with the app version and hands SplashPresenterImpl a 3000 ms delay, after
 * which it calls back through SplashView to pick the next screen. If FoodsSQLImpl reports the food
 * data is not loaded, a background thread reads foods.json from assets, parses it into FoodsInfo
 * objects and saves them. gotoHomeAct sends a user with an unfilled profile to ImproveDataActivity
 * and everyone else to HomeActivity.
 */
package com.taltalin.trainee.main.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.sdk.bean.FoodsInfo;
import com.taltalin.sdk.db.impl.FoodsSQLImpl;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.guide.activity.ImproveDataActivity;
import com.taltalin.trainee.main.presenter.ISplashPresenter;
import com.taltalin.trainee.main.presenter.impl.SplashPresenterImpl;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.view.SplashView;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class SplashActivity extends BaseActivity implements SplashView {
    private ISplashPresenter presenter;
    private SDKInterfacesImpl sdkInterfaces;
    public static final long DELAYED = 3 * 1000;
    public static final boolean IS_HAS_LOADING_DATA = false;

    @BindView(R.id.version)
    TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fullscreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_splash);
        ButterKnife.bind(this);
        sdkInterfaces = new SDKInterfacesImpl(mContext);
        // Assigned before init starts the delayed presenter flow, which can end in gotoHomeAct,
        // which uses it.
        userPresenter = new UserPresenterImpl(mContext);
        init();
        initFoods();
    }

    private FoodsSQLImpl foodsSql;

    private void initFoods(){
        foodsSql = new FoodsSQLImpl();
        boolean iSaveLoad = foodsSql.isLoad();
        // The isLoad check runs on the main thread; reading and saving the file happen on MyThread
        // only when it returns false.
        if (iSaveLoad == false) {
            MyThread mt = new MyThread();
            mt.start();
        }
    }

    private UserPresenterImpl userPresenter;

    void init() {
        presenter = new SplashPresenterImpl(this, this);
        presenter.delayedStart(DELAYED, IS_HAS_LOADING_DATA);
        version.setText("版本 V" + getVersionName());
    }

    private void startAct(Class clazz) {
        // The splash is finished after starting the target, so pressing back on the next screen
        // does not return here.
        StartActUtils.start(mContext, clazz);
        StartActUtils.finish(mContext);
    }

    @Override
    public void gotoGuideAct() {
    }

    @Override
    public void gotoLoadingAct() {
        startAct(HomeActivity.class);
    }

    @Override
    public void gotoHomeAct() {
        try {
            UserBean user = BaseApplication.user;
            // getMessage is requested for any logged-in user. Then a user with getFilled_out() of
            // 0 goes to ImproveDataActivity, while any other value or a null user goes to
            // HomeActivity.
            if (user != null) {
                userPresenter.getMessage();
            }
            if (user != null && user.getFilled_out() == 0) {
                startAct(ImproveDataActivity.class);
            } else {
                startAct(HomeActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    public String getVersionName() {
        if (this == null) {
            return null;
        }
        // Returns this package's versionName, or null if the lookup throws.
        String versionCode = null;
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionName;
            return versionCode;
        } catch (Exception e) {
            return versionCode;
        }
    }

    private class MyThread extends Thread {
        @Override
        public void run() {
            // Lines are concatenated without separators and parsed as one JSON string. An
            // IOException skips saveAll and is only printed, while the reader is closed either
            // way.
            try (BufferedReader ber = new BufferedReader(new InputStreamReader(getAssets().open("foods.json"), "utf-8"))) {
                StringBuffer sb = new StringBuffer();
                String str = null;
                while ((str = ber.readLine()) != null) {
                    sb.append(str);
                }
                List<FoodsInfo> foodsInfos = FastjsonUtils.parseToObjectList(sb.toString(), FoodsInfo.class);
                foodsSql.saveAll(foodsInfos);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
