/*
 * Switches an empty-state container between three looks by toggling its loading spinner and its
 * message text. Each static helper looks up both child views by id, and a null container makes any
 * call do nothing. Loading shows the spinner and hides the text, while the two empty states hide
 * the spinner and show either a network-error string or a no-data string.
 */
package com.taltalin.common.base.refreshview.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltalin.trainee.R;

public class EmptyView {

    public static void showLoading(ViewGroup mEmptyView) {
        if (mEmptyView != null) {
            ProgressBar pbLoading = (ProgressBar) mEmptyView.findViewById(R.id.pb_loading);
            pbLoading.setVisibility(View.VISIBLE);
            TextView tvEmptyMsg = (TextView) mEmptyView.findViewById(R.id.tv_empty_message);
            tvEmptyMsg.setVisibility(View.GONE);
        }
    }

    public static void showNetErrorEmpty(ViewGroup mEmptyView) {
        if (mEmptyView != null) {
            ProgressBar pbLoading = (ProgressBar) mEmptyView.findViewById(R.id.pb_loading);
            pbLoading.setVisibility(View.GONE);
            TextView tvEmptyMsg = (TextView) mEmptyView.findViewById(R.id.tv_empty_message);
            tvEmptyMsg.setVisibility(View.VISIBLE);
            // The message text is set only in the empty states, so showLoading hides the text view
            // but leaves whatever text it last showed.
            tvEmptyMsg.setText(R.string.common_net_error);
        }
    }

    public static void showNoDataEmpty(ViewGroup mEmptyView) {
        if (mEmptyView != null) {
            ProgressBar pbLoading = (ProgressBar) mEmptyView.findViewById(R.id.pb_loading);
            pbLoading.setVisibility(View.GONE);
            TextView tvEmptyMsg = (TextView) mEmptyView.findViewById(R.id.tv_empty_message);
            tvEmptyMsg.setVisibility(View.VISIBLE);
            tvEmptyMsg.setText(R.string.common_empty_data);
        }
    }
}
