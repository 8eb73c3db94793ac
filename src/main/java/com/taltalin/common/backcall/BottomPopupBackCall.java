package com.taltalin.common.backcall;

import com.taltalin.common.bean.BottomPopupOptionsBean;

/**
 * Answer of a bottom picker.
 */
public interface BottomPopupBackCall {
    void optionsSelectListener(BottomPopupOptionsBean options);
}
