package com.taltalin.support.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.ui.activity.LoginActivity;
import com.taltalin.uikit.dialog.BottomMenuDialog;
import com.tlf.basic.utils.StartActUtils;

/**
 * The login gate of actions that need a user.
 */
public class BottomDialogUtils {

    /**
     * True with a logged-in user; otherwise shows the login sheet and answers false.
     */
    public static boolean isLogin(Context context) {
        if (BaseApplication.user != null) {
            return true;
        }
        showLoginDialog(context);
        return false;
    }

    /**
     * A bottom sheet asking to log in; confirming opens LoginActivity.
     */
    public static void showLoginDialog(final Context context) {
        new BottomMenuDialog.Builder(context)
                .setTitleText(R.string.common_login_tip)
                .setConfirmText(R.string.common_go_login)
                .setCancelText(R.string.common_cancel)
                .setConfirmButton(new CustomDialogUitls.DialogBackcallInterface() {
                    @Override
                    public void dialogBackcall(DialogInterface dialog, int tag) {
                        dialog.dismiss();
                        StartActUtils.start(context, LoginActivity.class);
                    }
                })
                .setCancelButton(new CustomDialogUitls.DialogBackcallInterface() {
                    @Override
                    public void dialogBackcall(DialogInterface dialog, int tag) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
}
