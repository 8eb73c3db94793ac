package com.taltalin.common.presenter.impl;

import android.content.Context;

import com.taltalin.common.backcall.BottomPopupBackCall;
import com.taltalin.common.interactor.IBottomPopupInteractor;
import com.taltalin.common.interactor.impl.BottomPopupInteractorImpl;
import com.taltalin.common.presenter.IBottomPopupPresenter;

import java.util.List;

/**
 * Thin presenter that forwards every popup request unchanged to a BottomPopupInteractorImpl built
 * from the same Context.
 */
public class BottomPopupPresenterImpl implements IBottomPopupPresenter {

    private IBottomPopupInteractor bottomPopupInteractor;
    private Context mContext;

    /**
     * The context is held for the presenter's lifetime and passed to the interactor, so it should
     * not outlive the screen that supplied it.
     */
    public BottomPopupPresenterImpl(Context context) {
        this.mContext = context;
        bottomPopupInteractor = new BottomPopupInteractorImpl(mContext);
    }

    /**
     * 单一的底部弹出框
     *
     * @param optionsList    选择的选项
     * @param title          标题
     * @param selectedOption 默认选中
     * @param backCall       接口回调
     */
    @Override
    public void singlePopup(List<String> optionsList, String title, String selectedOption, BottomPopupBackCall backCall) {
        // No arguments are checked here; null lists or titles reach the interactor as given.
        bottomPopupInteractor.singlePopup(optionsList, title, selectedOption, backCall);
    }

    /**
     * 性别底部弹出框
     *
     * @param selectedOption 默认选中
     * @param backCall       接口回调
     */
    @Override
    public void sexPopup(String selectedOption, BottomPopupBackCall backCall) {
        bottomPopupInteractor.sexPopup(selectedOption, backCall);
    }


    /**
     * 数字类型底部弹出框
     *
     * @param startIndex     开始数字
     * @param endIndex       结束数字
     * @param label          标签名称
     * @param selectedOption 默认选择
     * @param backCall       接口回调
     */
    @Override
    public void numberPopup(int startIndex, int endIndex, String label, String selectedOption, BottomPopupBackCall backCall) {
        // The start and end values are passed through without checking that start is not greater
        // than end.
        bottomPopupInteractor.numberPopup(startIndex, endIndex, label, selectedOption, backCall);
    }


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
    @Override
    public void multiplePopup(List<String> optionsList1, List<String> optionsList2, String selectedOption, String selectedTwo, String title, BottomPopupBackCall backcall) {
        // The two lists and their default selections are passed in matching order: first list with
        // selectedOption, second with selectedTwo.
        bottomPopupInteractor.multiplePopup(optionsList1, optionsList2, selectedOption, selectedTwo, title, backcall);

    }


    /**
     * 时间类型底部弹出框
     *
     * @param title          标题
     * @param selectedOption 默认选择
     * @param backCall       接口回调
     */
    @Override
    public void datePopup(String title, String selectedOption, BottomPopupBackCall backCall) {
        bottomPopupInteractor.datePopup(title, selectedOption, backCall);
    }
}
