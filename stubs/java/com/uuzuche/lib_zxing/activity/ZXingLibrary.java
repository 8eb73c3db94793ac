// Stand-in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing.activity): the scanner's display setup; no
// scanner is used, so it does nothing.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
