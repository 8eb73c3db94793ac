package com.taltalin.trainee.plan.ui.view;

/**
 *
 * 动作详情的抽象接口
 */
public interface ActionDetailsView {
    // 开始下载
    public void startDowload(long size);
    // 下载进度
    public void inProgress(float progress,long size);
    // 下载完成
    public void finishDownload();
    // 下载失败
    public void downloadError();
    // 动作状态
    public void getActionVSt(String actionStatus);
}
