package com.taltalin.support.http;

import android.content.Context;

import com.tlf.basic.uikit.kprogresshud.KProgressHUD;

import okhttp3.Request;

/**
 * 对话框回调: a loading dialog shows while the request runs and hides when it ends.
 */
public abstract class DialogCallback extends ResultCallback {

    private KProgressHUD hud;

    public DialogCallback(Context context) {
        super(context);
    }

    @Override
    public void onBefore(Request request) {
        hud = MultipleCallback.showHud(mContext);
    }

    @Override
    public void onAfter() {
        if (hud != null)
            hud.dismiss();
    }
}
