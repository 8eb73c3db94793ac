// Stand-in for the maker's library com.tlf.basic: base activity (a support-v4 FragmentActivity, no screen scaling) that registers itself with ActivityManager (own code written from the callers).
package com.tlf.basic.base.autolayout;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tlf.basic.utils.ActivityManager;

public class AutoLayoutActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getActivityManager().removeActivity(this);
        super.onDestroy();
    }
}
