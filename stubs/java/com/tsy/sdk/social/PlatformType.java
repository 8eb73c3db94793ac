// Stand-in for the tsy social SDK's PlatformType (com.tsy.sdk.social): the platforms the app names.
package com.tsy.sdk.social;

public enum PlatformType {
    WEIXIN, WEIXIN_CIRCLE
}
