package com.taltalin.support.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.taltalin.uikit.dialog.BottomMenuDialog;

/**
 * Ready-made dialogs.
 */
public class CustomDialogUitls {

    /**
     * tag 1: the confirm button, 2: the cancel button.
     */
    public interface DialogBackcallInterface {
        void dialogBackcall(DialogInterface dialog, int tag);
    }

    /**
     * Shows a bottom menu with a title, a confirm and a cancel button; both buttons answer
     * through backcall.
     */
    public static BottomMenuDialog initBottomMenuDialog(Context context, int titleRes, int okRes, int cancelRes,
                                                        DialogBackcallInterface backcall) {
        BottomMenuDialog dialog = new BottomMenuDialog.Builder(context)
                .setTitleText(titleRes)
                .setConfirmText(okRes)
                .setCancelText(cancelRes)
                .setConfirmButton(backcall)
                .setCancelButton(backcall)
                .create();
        dialog.show();
        return dialog;
    }
}
