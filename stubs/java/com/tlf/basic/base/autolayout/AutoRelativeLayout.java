// Stand-in for the maker's library com.tlf.basic: a plain RelativeLayout (no screen scaling) (own code written from the callers).
package com.tlf.basic.base.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
