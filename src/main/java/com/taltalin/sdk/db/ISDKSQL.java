/*
 * Stores a status string using a Context, and clears what was stored.
 */
package com.taltalin.sdk.db;

import android.content.Context;

public interface ISDKSQL {
    public void save(String status, Context mContext);

    void clear();

}
