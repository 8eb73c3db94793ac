/*
 * Click callback that receives the clicked View.
 */
package com.taltalin.uikit.actionbar;

import android.view.View;

public interface OnBackClickListener {

    public void onClick(View view);

}
