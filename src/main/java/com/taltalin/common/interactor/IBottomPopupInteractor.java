package com.taltalin.common.interactor;

import com.taltalin.common.backcall.BottomPopupBackCall;

import java.util.List;

/**
 * Bottom picker popups. Each one reports the user's choice through BottomPopupBackCall.
 */
public interface IBottomPopupInteractor {

    /**
      * 滚动底部选择器
      * @param optionsItems1 显示选择器数据
      * @param title 显示标题
      * @param selectOptions 默认选择的内容
      */
    void singlePopup(List<String> optionsItems1, String title, String selectOptions, BottomPopupBackCall backCall);

    /**
     * 性别选择弹出框
     */
    void sexPopup(String selectOptions, BottomPopupBackCall backCall);

    /**
     * 数字范围选择
     * @param startIndex 数字范围开始范围
     * @param endIndex 数字范围结束范围
     * @param title 显示标题
     * @param selectOptions 默认选择的内容
     */
    void numberPopup(int startIndex, int endIndex, String title, String selectOptions, BottomPopupBackCall backCall);

    /**
     * Two-column picker. The defaults are matched by text in their own list; if no match is found,
     * the first item is selected.
     */
    void multiplePopup(List<String> optionsItems1, List<String> optionsItems2, String selectOptions1, String selectOptions2, String title, BottomPopupBackCall backCall);

    /**
     * 日期选择器
     * @param title 显示标题
     * @param selectOptions 默认选择的内容
     */
    void datePopup(String title, String selectOptions, BottomPopupBackCall backCall);
}
