// Stand-in for the maker's library com.tlf.basic: list helper (own code written from the callers).
package com.tlf.basic.utils;

import java.util.Collection;

public class ListUtils {

    /** True for null or an empty list. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
