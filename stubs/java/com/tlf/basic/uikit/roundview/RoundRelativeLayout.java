// Stand-in for the maker's library com.tlf.basic: a RelativeLayout whose background RoundViewDelegate draws (own code written from the callers).
package com.tlf.basic.uikit.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundViewDelegate(this, context, attrs);
    }
}
