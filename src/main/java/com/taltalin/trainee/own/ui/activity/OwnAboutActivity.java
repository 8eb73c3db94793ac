/*
 * Shows an about screen whose label is a fixed prefix followed by the installed package's
 * versionName, read from PackageManager.
 */
package com.taltalin.trainee.own.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.trainee.R;

public class OwnAboutActivity extends BaseActionBarActivity {

    @BindView(R.id.version_name)
    TextView version_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_about);
        ButterKnife.bind(this);
        initActionBar();

        // Concatenates the result of getVersionName directly, so a failed lookup shows up in the
        // label text.
        version_name.setText("我在运动" + getVersionName());
    }

    @OnClick({R.id.rl_moudle,R.id.rl_statement})
    public void click(View view){
    }


    /**
     * Looks up this app's own PackageInfo with no extra flags. Any exception is swallowed and null
     * is returned instead.
     */
    public String getVersionName() {
        String versionName = null;
        if (this != null) {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            // getPackageName()是当前应用的包名
            PackageInfo packInfo;
            try {
                packInfo = packageManager.getPackageInfo(getPackageName(), 0);
                versionName = packInfo.versionName;
            } catch (Exception e) {
            }
        }
        return versionName;
    }
}
