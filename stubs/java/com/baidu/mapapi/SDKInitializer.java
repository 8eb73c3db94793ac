// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): no map engine here, so init does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
