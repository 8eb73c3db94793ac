/*
 * Click callback that receives the clicked View and its ActionBarOptViewTagLevel tag.
 */
package com.taltalin.uikit.actionbar;

import android.view.View;

public interface OnOptClickListener {

    public void onClick(View view, ActionBarOptViewTagLevel tag);


}
