// Stand-in for the maker's library com.tlf.basic: its pull-to-refresh layout, handing on to the served ultra-ptr one (own code written from the callers).
package com.tlf.basic.refreshview.header;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends in.srain.cube.views.ptr.PtrClassicFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
