// Stand-in for the tsy social SDK's PlatformConfig (com.tsy.sdk.social): keeps the WeChat app id.
package com.tsy.sdk.social;

public class PlatformConfig {

    private static String weixinAppId;

    public static void setWeixin(String appId) {
        weixinAppId = appId;
    }
}
