// Stand-in for the maker's library com.tlf.basic: layout inflation (own code written from the callers).
package com.tlf.basic.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class InflaterUtils {

    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
