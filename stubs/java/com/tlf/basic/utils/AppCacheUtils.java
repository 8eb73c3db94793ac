// Stand-in for the maker's library com.tlf.basic: key/value cache kept across restarts in SharedPreferences (own code written from the callers).
package com.tlf.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppCacheUtils {
    private final SharedPreferences prefs;

    private AppCacheUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    public static AppCacheUtils getInstance(Context context) {
        return new AppCacheUtils(context);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
