/*
 * Declares the user account operations: login and logout, profile and phone updates, verification
 * codes, avatar upload, WeChat binding, cards, feedback, schedules and messages. Most of them
 * report through a MultipleCallback, DialogCallback or ResultCallback. saveUserInfo and
 * parseUserInfo return their results directly, logoutDeleteUserInfo takes no callback, and
 * scheduleTimer works on a LoginView.
 */
package com.taltalin.trainee.own.interactor;

import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.ui.view.LoginView;

import java.util.List;

public interface IUserInteractor {
    void login(String phone, String password, MultipleCallback multipleCallback);
    void quiesceLogout(ResultCallback resultCallback);
    boolean saveUserInfo(UserBean userBean);
    /**
     * 更新会员资料
     */
    void updateUserInfo(UserBean userResult, MultipleCallback multipleCallback);
    void getUpdatePhoneCode(String phone, DialogCallback callback);
    void getCode(String phone, String access_token, int type, DialogCallback callback);
    void getStsCredentials(MultipleCallback multipleCallback);
    void getBucketInfo(MultipleCallback multipleCallback);
    void uploadingUserAvatar(KProgressHUD khud, String localUrl, MultipleCallback multipleCallback);
    void wxLogin(String code, MultipleCallback multipleCallback);
    void bindPhone(String phone, String code, String access_token, MultipleCallback multipleCallback);
    void logout(DialogCallback callback);
    UserBean parseUserInfo(String json);
    void bindWechat(DialogCallback callback, String code);
    void unBindWechat(DialogCallback callback);
    void updatePhone(String phone, String code, DialogCallback callback);
    void getUserCard(ResultCallback resultCallback);
    void useCard(int id, DialogCallback callback);
    void feedback(String content, List<String> img, MultipleCallback multipleCallback);
    void getAllClassSchedule(MultipleCallback multipleCallback);
    /**
     * Overloads getUserCard and differs only in the callback type.
     */
    void getUserCard(MultipleCallback multipleCallback);
    void logoutDeleteUserInfo();
    void scheduleTimer(LoginView loginView, int loginCounter);
    void getMessage(ResultCallback resultCallback);
    void initAppData(MultipleCallback multipleCallback) ;

}
