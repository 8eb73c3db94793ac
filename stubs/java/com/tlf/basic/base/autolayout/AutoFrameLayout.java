// Stand-in for the maker's library com.tlf.basic: a plain FrameLayout (no screen scaling) (own code written from the callers).
package com.tlf.basic.base.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
