/*
 * Only renames NoneScrollGridView; with just the AttributeSet constructor, it can be built only
 * the way layout inflation builds views.
 */
package com.taltalin.trainee.schedule.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.taltalin.uikit.gridview.NoneScrollGridView;

/**
 * 展开全部条目的GridView，用于ScrollView中
 */
public class MyGridView extends NoneScrollGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
