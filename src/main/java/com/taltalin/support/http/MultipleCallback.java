package com.taltalin.support.http;

import android.content.Context;

import com.tlf.basic.uikit.kprogresshud.KProgressHUD;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 有条件的对话框回调: the loading dialog is handed to onCusResponse, so that requests can be chained under
 * one dialog. With (context) a new dialog is shown and the receiver dismisses it; with (context, hud,
 * dismiss) the given dialog is reused and, when dismiss is true, hidden after onCusResponse. A failure
 * always hides it.
 */
public abstract class MultipleCallback extends ResultCallback {

    private KProgressHUD hud;
    private final boolean dismiss;

    public MultipleCallback(Context context) {
        this(context, null, false);
    }

    public MultipleCallback(Context context, KProgressHUD hud, boolean dismiss) {
        super(context);
        this.hud = hud;
        this.dismiss = dismiss;
    }

    static KProgressHUD showHud(Context context) {
        KProgressHUD hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...")
                .setCancellable(false);
        hud.show();
        return hud;
    }

    public abstract void onCusResponse(String response, KProgressHUD hud);

    @Override
    public void onBefore(Request request) {
        if (hud == null)
            hud = showHud(mContext);
    }

    @Override
    public void onCusResponse(String response) {
        onCusResponse(response, hud);
        if (dismiss)
            hud.dismiss();
    }

    @Override
    public void onFailure(Call call, Exception e) {
        hud.dismiss();
        super.onFailure(call, e);
    }
}
