/*
 * Thin static wrappers over android Log: info messages, and JSON at debug level.
 */
package okhttp.utils;

import android.util.Log;

public class SupportLogger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void json(String tag, String json) {
        Log.d(tag, json);
    }
}
