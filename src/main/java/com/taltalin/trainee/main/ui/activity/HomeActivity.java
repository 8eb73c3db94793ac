/*
 * Hosts the main screen, where the bottom navigator switches fragments inside the container
 * through FragmentNavigator. The activity also binds to StepService and forwards step counts to
 * whichever OnStepChangeListener is registered. onCreate builds the navigator, inflates the
 * layout, creates the presenters and binds the views, then calls init. init requests storage
 * permission, optionally starts the update-check service and selects the first tab.
 */
package com.taltalin.trainee.main.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.base.autolayout.AutoFrameLayout;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.common.ui.activity.navigator.FragmentNavigator;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.adapter.HomeNavigatorFragmentAdapter;
import com.taltalin.trainee.main.presenter.IHomePresenter;
import com.taltalin.trainee.main.presenter.impl.IHomePresenterImpl;
import com.taltalin.trainee.main.step.UpdateUiCallBack;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.service.CheckAppUpdateService;
import com.taltalin.trainee.main.ui.service.StepService;
import com.taltalin.trainee.main.ui.view.BaseNavigatorView;
import com.taltalin.trainee.main.ui.view.HomeNavigatorView;
import com.taltalin.trainee.main.ui.view.HomeView;
import com.taltalin.trainee.plan.presenter.IPlanPresenter;
import com.taltalin.trainee.plan.presenter.impl.PlanPresenterImpl;
import com.taltalin.trainee.schedule.presenter.ISchedulePresenter;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;

public class HomeActivity extends BaseActivity implements BaseNavigatorView.OnBottomNavigatorViewItemClickListener, HomeView {
    @BindView(R.id.container)
    AutoFrameLayout container;
    @BindView(R.id.bottomNavigatorView)
    HomeNavigatorView bottomNavigatorView;

    private FragmentNavigator mNavigator;

    private IHomePresenter presenter;
    private ISchedulePresenter schedulePresenter;
    private IPlanPresenter planPresenter;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mNavigator = new FragmentNavigator(getSupportFragmentManager(), new HomeNavigatorFragmentAdapter(), R.id.container);
        // The navigator is created and given start position 0 before super.onCreate, so it already
        // exists when the base class runs.
        mNavigator.setDefaultPosition(0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_home_copy);

        presenter = new IHomePresenterImpl(this, this);
        schedulePresenter = new SchedulePresenterImpl(mContext);
        planPresenter = new PlanPresenterImpl(this);

        ButterKnife.bind(this);
        init();
    }

    private boolean isUpdateApp = true;

    private void appUpdate() {
        // Defaults to true when the launching Intent carries no isUpdateApp extra, so the update
        // check runs unless a caller passes false.
        isUpdateApp = getIntent().getBooleanExtra("isUpdateApp", true);
        if (isUpdateApp) {
            startService(new Intent(this, CheckAppUpdateService.class));
        }
    }


    private boolean isBind = false;

    @Override
    protected void onStart() {
        super.onStart();
        // The most recently started instance is recorded, replacing any earlier HomeActivity.
        BaseApplication.homeActivity = this;
        // isBind holds the result of bindService from startStep, so once a binding succeeds, later
        // onStart calls skip restarting the service; any exception thrown while starting is
        // swallowed.
        if (!isBind) {
            try {
                startStep();
            }catch (Exception e){ }
        }
    }

    private OnStepChangeListener onStepChangeListener;

    public void setOnStepChangeListener(OnStepChangeListener onStepChangeListener) {
        this.onStepChangeListener = onStepChangeListener;
    }

    public interface OnStepChangeListener {
        void onStepChange(int step);
    }

    /**
     * 开启计步服务
     */
    private void startStep() {
        Intent intent = new Intent(HomeActivity.this, StepService.class);
        // stopService is called before binding; startService afterwards also makes it a started
        // service, so it can outlive this activity's binding.
        stopService(intent);
        isBind = bindService(intent, conn, Context.BIND_AUTO_CREATE);
        startService(intent);
    }

    ServiceConnection conn = new ServiceConnection() {
        /**
         * 注册计步回调，步数变化时通知监听器
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The callback reads onStepChangeListener on each update, so a listener set later
            // still receives counts, and counts arriving while it is null are dropped.
            StepService stepService = ((StepService.StepBinder) service).getService();
            stepService.registerCallback(new UpdateUiCallBack() {
                @Override
                public void updateUi(int stepCount) {
                    if (onStepChangeListener != null) {
                        onStepChangeListener.onStepChange(stepCount);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    void init() {
        verifyStoragePermissions();
        appUpdate();
        if (bottomNavigatorView != null) {
            bottomNavigatorView.setOnBottomNavigatorViewItemClickListener(this);
        }
        // Passing through tab 1 before tab 0 means that, with a logged-in user, the first call
        // sets isScheuleTab and the second call, leaving that tab, triggers getTraineeRecord,
        // leaving tab 0 on screen.
        setCurrentTab(1);
        setCurrentTab(0);
    }

    @Override
    public void onBottomNavigatorViewItemClick(int position, View view) {
        setCurrentTab(position);
    }

    boolean isScheuleTab = false;

    public void setCurrentTab(int position) {
        mNavigator.showFragment(position);
        bottomNavigatorView.select(position);
        if (BaseApplication.user != null) {
            // Only for a logged-in user: entering position 1 marks the schedule tab, and moving
            // from it to any other position fetches the trainee record and clears the flag; for
            // example, tab 1 then tab 2 fetches, while tab 0 then tab 2 does not.
            switch (position) {
                case 1:
                    isScheuleTab = true;
                    break;
                default:
                    if (isScheuleTab) {
                        planPresenter.getTraineeRecord();
                    }
                    isScheuleTab = false;
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still refers to this instance, so a newer HomeActivity recorded in
        // onStart is not wiped when an older one is destroyed.
        if (BaseApplication.homeActivity == this) {
            BaseApplication.homeActivity = null;
        }
        unbindService(conn);
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    protected void verifyStoragePermissions() {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(mContext,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            // Only the write permission is checked, but the request asks for both entries of
            // PERMISSIONS_STORAGE with request code 1.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
