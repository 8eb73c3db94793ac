/*
 * Receives the social SDK's login callbacks: a finished WeChat authorization hands its code to the
 * user presenter for login, while errors and cancellations are only shown as a short toast and
 * logged.
 */
package com.taltalin.trainee.social.listener;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.listener.AuthListener;
import com.taltalin.trainee.own.presenter.IUserPresenter;

import java.util.Map;

public class SocialAuthListener implements AuthListener {

    private Context context;
    private IUserPresenter userPresenter;

    public SocialAuthListener(Context context,IUserPresenter userPresenter) {
        this.context = context;
        this.userPresenter = userPresenter;
    }

    @Override
    public void onComplete(PlatformType platform_type, Map<String, String> map) {
        // Only WEIXIN completions are acted on; other platforms finish silently, and a missing
        // code key passes null to wxLogin.
        if (platform_type == PlatformType.WEIXIN) {
            userPresenter.wxLogin(map.get("code"));
        }
    }

    @Override
    public void onError(PlatformType platform_type, String err_msg) {
        Toast.makeText(context, platform_type + " login onError:" + err_msg, Toast.LENGTH_SHORT).show();
        Log.i("tsy", "login onError:" + err_msg);
    }

    @Override
    public void onCancel(PlatformType platform_type) {
        Toast.makeText(context, platform_type + " login onCancel", Toast.LENGTH_SHORT).show();
        Log.i("tsy", "login onCancel");
    }
}
