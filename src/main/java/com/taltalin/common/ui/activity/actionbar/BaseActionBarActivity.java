package com.taltalin.common.ui.activity.actionbar;

import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.trainee.R;
import com.taltalin.uikit.actionbar.ActionBarView;

/**
 * A screen whose layout holds the common action bar (id common_actionbar, see
 * layout/common_actionbar.xml).
 */
public class BaseActionBarActivity extends BaseActivity {

    protected ActionBarView actionBarView;

    /**
     * Finds the action bar in the content view; call it after setContentView.
     */
    public void initActionBar() {
        actionBarView = (ActionBarView) findViewById(R.id.common_actionbar);
    }
}
