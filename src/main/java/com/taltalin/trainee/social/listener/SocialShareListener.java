/*
 * Turns share results from the social SDK into short toasts that carry the platform name; it holds
 * only the context used to show them.
 */
package com.taltalin.trainee.social.listener;

import android.content.Context;
import android.widget.Toast;

import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.listener.ShareListener;

public class SocialShareListener implements ShareListener {
    private Context context;

    public SocialShareListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(PlatformType platform_type) {
        // Success is toasted for WEIXIN alone, so a WEIXIN_CIRCLE share that completes shows
        // nothing, though its errors and cancels still do.
        if (platform_type == PlatformType.WEIXIN) {
            Toast.makeText(context, platform_type+"分享成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(PlatformType platform_type, String err_msg) {
        Toast.makeText(context, platform_type+"分享失败:" + err_msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(PlatformType platform_type) {
        Toast.makeText(context, platform_type+"分享取消", Toast.LENGTH_SHORT).show();
    }
}
