/*
 * Declares what a screen supplies to refresh handling: the pull-to-refresh layout, the frame used
 * for empty states, and the view that holds the data.
 */
package com.taltalin.common.base.refreshview.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.tlf.basic.refreshview.header.PtrClassicFrameLayout;

public interface RefreshView {

    /**
     * 获取刷新View
     */
    PtrClassicFrameLayout getRefreshPtrLayoutView();

    /**
     * 空数据空间
     */
    FrameLayout getRefreshEmptyView();

    /**
     * 数据View
     * @return
     */
    View getDataView();
}
