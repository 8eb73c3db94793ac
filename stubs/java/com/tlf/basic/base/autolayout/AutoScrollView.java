// Stand-in for the maker's library com.tlf.basic: a plain ScrollView (no screen scaling) (own code written from the callers).
package com.tlf.basic.base.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AutoScrollView extends ScrollView {

    /** A negative defStyle means the default scroll view style. */
    public AutoScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle < 0 ? android.R.attr.scrollViewStyle : defStyle);
    }
}
