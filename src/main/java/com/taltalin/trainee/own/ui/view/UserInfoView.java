/*
 * View contract with an argument-free updateUserInfo and an uploadingUserAvatar that receives a
 * URL path string.
 */
package com.taltalin.trainee.own.ui.view;

public interface UserInfoView {

    /**
     * 更新用户信息
     */
    void updateUserInfo();

    /**
     * 修改成功之后回调
     *
     * @param urlPath
     */
    void uploadingUserAvatar(String urlPath);
}
