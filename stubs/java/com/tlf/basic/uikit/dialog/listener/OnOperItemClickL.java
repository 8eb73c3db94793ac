// Stand-in for the maker's library com.tlf.basic: item click of ActionSheetDialog (own code written from the callers).
package com.tlf.basic.uikit.dialog.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(Dialog dialog, AdapterView<?> parent, View view, int position, long id);
}
