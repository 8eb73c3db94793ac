package com.taltalin.uikit.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The grid view of com.taltalin.uikit.gridview under the name the plan layouts use.
 */
public class NoneScrollGridView extends com.taltalin.uikit.gridview.NoneScrollGridView {

    public NoneScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
