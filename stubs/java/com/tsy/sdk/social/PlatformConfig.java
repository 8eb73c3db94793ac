// Stand-in for the tsy social SDK's PlatformConfig (com.tsy.sdk.social): the WeChat app id is accepted and has
// no effect, since the stand-in sign-in answers without WeChat.
package com.tsy.sdk.social;

public class PlatformConfig {

    public static void setWeixin(String appId) {
    }
}
