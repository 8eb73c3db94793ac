package com.taltalin.common.presenter;

import com.taltalin.common.backcall.BottomPopupBackCall;

import java.util.List;

/**
 * Presenter for bottom popup pickers; each method shows one kind of popup and reports the chosen
 * value through the given BottomPopupBackCall.
 */
public interface IBottomPopupPresenter {

    /**
     * 单一的底部弹出框
     *
     * @param optionsList    选择的选项
     * @param title          标题
     * @param selectedOption 默认选中
     * @param backCall       接口回调
     */
    void singlePopup(List<String> optionsList, String title, String selectedOption, BottomPopupBackCall backCall);

    /**
     * 性别底部弹出框
     *
     * @param selectedOption 默认选中
     * @param backCall       接口回调
     */
    void sexPopup(String selectedOption, BottomPopupBackCall backCall);

    /**
     * 数字类型底部弹出框
     *
     * @param startIndex     开始数字
     * @param endIndex       结束数字
     * @param label          标签名称
     * @param selectedOption 默认选择
     * @param backCall       接口回调
     */
    void numberPopup(int startIndex, int endIndex, String label, String selectedOption, BottomPopupBackCall backCall);

    /**
     * 多个选择
     *
     * @param optionsList1   选择列表一
     * @param optionsList2   选择列表二
     * @param selectedOption 默认选择一
     * @param selectedTwo    默认选择二
     * @param title          标题
     * @param backcall       接口回调
     */
    void multiplePopup(List<String> optionsList1, List<String> optionsList2, String selectedOption, String selectedTwo, String title, BottomPopupBackCall backcall);

    /**
     * 时间类型底部弹出框
     *
     * @param title          标题
     * @param selectedOption 默认选择
     * @param backCall       接口回调
     */
    void datePopup(String title, String selectedOption, BottomPopupBackCall backCall);

}
