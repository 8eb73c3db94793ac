/*
 * Builds a bottom-anchored action sheet with an optional title and up to two buttons, each shown
 * only when its text was set. The nested Builder collects text and callbacks through chained
 * setters. create() then inflates the layout, hides the views whose text is null and wires clicks
 * to the callbacks. It also stretches the sheet to the screen width and pins the window to the
 * bottom with a slide animation. A callback receives the dialog and a state code, 1 for confirm
 * and 2 for cancel; clicks do not dismiss the dialog, so the callback must do that.
 */
package com.taltalin.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.taltalin.support.utils.CustomDialogUitls;
import com.taltalin.trainee.R;

/**
 * 自定义的底部Dialog
 * 用法：
 * new BottomMenuDialog
 * .Builder(MainActivity.this)
 * .setTitleText(R.string.setclr)
 * .setCancelText(R.string.setclr)
 * .setConfirmText(R.string.bdh)
 * .setConfirmButton(new CustomDialogUitls.DialogBackcallInterface() {
 *
 * @Override public void dialogBackcall(Dialog dialog, int state) {
 * <p>
 * dialog.dismiss();
 * }
 * }).create().show();
 */
public class BottomMenuDialog extends Dialog {
    public BottomMenuDialog(Context context) {
        super(context);
    }

    public BottomMenuDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds settings only until create(). Each create() call makes a new dialog from the current
     * values, and a later setter call replaces an earlier one.
     */
    public static class Builder {
        private Context context;
        private String titleText;
        private String confirmText;
        private String cancelText;
        private CustomDialogUitls.DialogBackcallInterface confirmClickListener;
        private CustomDialogUitls.DialogBackcallInterface cancelClickListener;

        public BottomMenuDialog create() {
            final BottomMenuDialog dialog = new BottomMenuDialog(context, R.style.Dialog);
            dialog.setCancelable(true);
            View layout = LayoutInflater.from(context).inflate(R.layout.common_bottom_action_sheet_dialog, null);
            if (titleText != null)
                ((RoundTextView) layout.findViewById(R.id.title)).setText(titleText);
            else layout.findViewById(R.id.title).setVisibility(View.GONE);
            if (confirmText != null) {
                ((RoundTextView) layout.findViewById(R.id.choosePhoto)).setText(confirmText);
                // A listener without text is ignored because the button is hidden, while text
                // without a listener gives a button that does nothing on click.
                if (confirmClickListener != null) {
                    layout.findViewById(R.id.choosePhoto).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmClickListener.dialogBackcall(dialog, 1);
                        }
                    });
                }
            } else layout.findViewById(R.id.choosePhoto).setVisibility(View.GONE);
            if (cancelText != null) {
                ((RoundTextView) layout.findViewById(R.id.btn_cancel)).setText(cancelText);
                if (cancelClickListener != null) {
                    layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelClickListener.dialogBackcall(dialog, 2);

                        }
                    });
                }
            } else layout.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            dialog.setContentView(layout);
            // The layout was inflated with no parent, so it has layout params only after
            // setContentView attaches it; reading them before that call would give null.
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            // Width is the full screen width in pixels, so the sheet spans edge to edge whatever
            // width the layout root declares.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            layout.setLayoutParams(layoutParams);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            return dialog;
        }

        /**
         * The context is used later by the resource-id setters and by create(), so it must not be
         * null.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * Resolves the resource id at call time and stores the plain string, the same as the
         * String overload.
         */
        public Builder setTitleText(int titleText) {
            this.titleText = context.getText(titleText).toString();
            return this;
        }

        public Builder setConfirmText(int confirmText) {
            this.confirmText = context.getText(confirmText).toString();
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(int cancelText) {
            this.cancelText = context.getText(cancelText).toString();
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmButton(CustomDialogUitls.DialogBackcallInterface listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(CustomDialogUitls.DialogBackcallInterface listener) {
            this.cancelClickListener = listener;
            return this;
        }


    }
}
