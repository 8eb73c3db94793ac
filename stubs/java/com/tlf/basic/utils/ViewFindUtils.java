// Stand-in for the maker's library com.tlf.basic: typed findViewById (own code written from the callers).
package com.tlf.basic.utils;

import android.view.View;

public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
