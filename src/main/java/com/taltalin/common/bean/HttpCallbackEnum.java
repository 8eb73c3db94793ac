package com.taltalin.common.bean;

/**
 * 请求回调对话框枚举
 *
 */
public enum HttpCallbackEnum {
    /**
     * Kinds of callback a request can report through.
     */
    DIALOG, //对话框回调
    MULTIPLE,  //有条件的对话框回调
    PROCESS, //进度回调
    RESULT, //结果回调
}
