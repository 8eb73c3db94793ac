package com.taltalin.common.ui.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.taltalin.trainee.R;
import com.tlf.basic.base.autolayout.AutoLayoutActivity;
import com.tlf.basic.utils.ActivityManager;
import com.tlf.basic.utils.InputMethodManagerUtils;
import com.tlf.basic.utils.ToastUtils;

/**
 * Base of the app's screens: an AutoLayoutActivity, so each screen is registered with ActivityManager
 * (finishActivity and finishAllActivity reach it), and offers full screen, status bar, exit and keyboard helpers.
 * It is a click listener whose onClick screens override.
 */
public class BaseActivity extends AutoLayoutActivity implements View.OnClickListener {

    protected Context mContext = this;
    private long lastBackTime;

    /**
     * No title and no status bar; call it before super.onCreate.
     */
    public void fullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * true: the content reaches under a translucent status bar; false: a plain status bar in the
     * action bar's colour.
     */
    public void setStatus(boolean translucent) {
        if (translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.common_actionbar_bg));
        }
    }

    /**
     * The first back shows a hint; a second back within 2 seconds closes every screen.
     */
    public void exitApp() {
        long now = System.currentTimeMillis();
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            ToastUtils.show(mContext, getString(R.string.common_exit_tip));
        } else {
            finshAll();
        }
    }

    /**
     * Closes every open screen.
     */
    public void finshAll() {
        ActivityManager.getActivityManager().finishAllActivity();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Ids of the EditTexts of this screen; a touch outside all of them hides the keyboard.
     */
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int[] ids = hideSoftByEditViewIds();
        if (ids != null && ev.getAction() == MotionEvent.ACTION_DOWN && !isTouchIn(ids, ev)) {
            InputMethodManagerUtils.hideSoftInput(this, getWindow().getDecorView());
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchIn(int[] ids, MotionEvent ev) {
        for (int id : ids) {
            View v = findViewById(id);
            if (v != null) {
                int[] l = new int[2];
                v.getLocationOnScreen(l);
                if (ev.getRawX() >= l[0] && ev.getRawX() <= l[0] + v.getWidth()
                        && ev.getRawY() >= l[1] && ev.getRawY() <= l[1] + v.getHeight()) {
                    return true;
                }
            }
        }
        return false;
    }
}
