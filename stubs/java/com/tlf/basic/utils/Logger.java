// Stand-in for the maker's library com.tlf.basic: logging to android.util.Log (own code written from the callers).
package com.tlf.basic.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "Trainee";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
