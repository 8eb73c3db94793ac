// Stand-in for the tsy social SDK's SocialApi (com.tsy.sdk.social): there is no WeChat here. Sign-in completes on
// the main thread through AuthListener.onComplete with {"code": "wx-" + openid}, the openid taken from the system
// property trainee.wechat.openid (default "test-openid-0001"); the backend stand-in takes such a code as that
// WeChat identity. A share completes through ShareListener.onComplete once an image is handed over, else onError.
package com.tsy.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.social.listener.AuthListener;
import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.IShareMedia;
import com.tsy.sdk.social.share_media.ShareImageMedia;

import java.util.HashMap;
import java.util.Map;

public class SocialApi {

    private static SocialApi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SocialApi() {
    }

    public static synchronized SocialApi get(Context context) {
        if (instance == null) {
            instance = new SocialApi();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, final PlatformType platformType, final AuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("code", "wx-" + System.getProperty("trainee.wechat.openid", "test-openid-0001"));
                listener.onComplete(platformType, map);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doShare(Activity activity, final PlatformType platformType, final IShareMedia media, final ShareListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (media instanceof ShareImageMedia && ((ShareImageMedia) media).getImage() != null) {
                    listener.onComplete(platformType);
                } else {
                    listener.onError(platformType, "没有可分享的图片");
                }
            }
        });
    }
}
