/*
 * Keeps one SocialApi behind a lazily built, process-wide singleton and registers the WeChat app
 * id before fetching it. Callers reach WeChat authorization, activity-result forwarding and image
 * sharing through getInstance().
 */
package com.taltalin.trainee.social.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tsy.sdk.social.PlatformConfig;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.listener.AuthListener;
import com.tsy.sdk.social.share_media.IShareMedia;
import com.tsy.sdk.social.share_media.ShareImageMedia;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.social.listener.SocialShareListener;

public class SocialLoginInstanceUtils {

    /**
     * volatile makes the fully built instance visible to other threads once the double-checked
     * lock in getInstance publishes it.
     */
    private static volatile SocialLoginInstanceUtils instance = null;
    private SocialApi mSocialApi;
    // 微信id
    private final static String WX_APPID = "YOUR_WX_APPID";
    private IShareMedia shareMedia;

    private SocialLoginInstanceUtils() {
        // The platform config is set before SocialApi.get, which is given the application context
        // rather than an Activity.
        PlatformConfig.setWeixin(WX_APPID);
        //获取单例api对象
        mSocialApi = SocialApi.get(BaseApplication.appContext);
    }

    public static SocialLoginInstanceUtils getInstance() {
        // The first null check skips locking once the instance exists; the second, under the class
        // lock, stops two racing threads from each building one.
        if (instance == null) {
            synchronized (SocialLoginInstanceUtils.class) {
                if (instance == null) {
                    instance = new SocialLoginInstanceUtils();
                }
            }
        }
        return instance;
    }

    public void doOauthVerify(Activity act, PlatformType platformType, AuthListener authListener){
        mSocialApi.doOauthVerify(act, platformType, authListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        mSocialApi.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * 分享图片
     */
    public void shareImageMedia(Context context,Bitmap bitmap, PlatformType platformType, SocialShareListener shareListener) {
        // The media object is rebuilt on every call and kept in a field, so the field holds the
        // latest share.
        shareMedia = new ShareImageMedia();
        ((ShareImageMedia)shareMedia).setImage(bitmap);
        // The context is cast to Activity, so passing any other Context type throws
        // ClassCastException.
        mSocialApi.doShare((Activity) context, platformType, shareMedia, shareListener);
    }
}
