package com.taltalin.uikit.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The outer ViewPager of the schedule tab, holding pages that scroll themselves; ViewPager already
 * leaves a drag to a child that can still scroll that way.
 */
public class ParentScrollViewpager extends ViewPager {

    public ParentScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
