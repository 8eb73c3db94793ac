// Stand-in for the maker's library com.tlf.basic: base of pop-ups shown beside an anchor view (own code written from the callers).
package com.tlf.basic.uikit.dialog.base.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Subclasses give the content in onCreatePopupView (called once) and refresh it in
 * setUiBeforShow (called before each showing). Shown below the anchor (gravity BOTTOM) or above it
 * (TOP), optionally centred on it, dimming the screen behind unless dimEnabled(false).
 */
public abstract class BasePopup<T extends BasePopup<T>> {
    protected Context mContext;
    private PopupWindow popup;
    private View anchor;
    private boolean alignCenter;
    private int gravity = Gravity.BOTTOM;
    private boolean dim = true;

    public BasePopup(Context context) {
        mContext = context;
    }

    public abstract View onCreatePopupView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T alignCenter(boolean alignCenter) {
        this.alignCenter = alignCenter;
        return self();
    }

    public T anchorView(View anchor) {
        this.anchor = anchor;
        return self();
    }

    public T gravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    public T dimEnabled(boolean dim) {
        this.dim = dim;
        return self();
    }

    public void show() {
        if (popup == null) {
            popup = new PopupWindow(onCreatePopupView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
        }
        setUiBeforShow();
        if (popup.isShowing()) {
            return;
        }
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = alignCenter ? (anchor.getWidth() - content.getMeasuredWidth()) / 2 : 0;
        int y = gravity == Gravity.TOP ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, x, y);
        if (dim) {
            View root = popup.getContentView().getRootView();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            wm.updateViewLayout(root, lp);
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
