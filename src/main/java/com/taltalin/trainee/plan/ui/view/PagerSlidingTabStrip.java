package com.taltalin.trainee.plan.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plan screens' tab strip: the same view as the diet one.
 */
public class PagerSlidingTabStrip extends com.taltalin.trainee.deit.ui.view.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
