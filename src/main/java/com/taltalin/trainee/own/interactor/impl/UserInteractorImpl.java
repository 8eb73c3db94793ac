/*
 * Wraps the user-account features (phone login and binding, verification codes, profile, avatar,
 * cards, messages, feedback, logout) behind IUserInteractor by checking input, building parameter
 * maps through OwnHttpParams or BaseHttpParams, and posting them to fixed endpoints. Invalid input
 * is reported with a toast and no request is sent, so the callback never fires for that call.
 * Requests go through one shared IHttpInteractor, whose three callback styles (dialog, result,
 * multiple) decide how the response reaches the caller. The signed-in user lives in the static
 * BaseApplication.user and in the local database: saveUserInfo sets both, and logoutDeleteUserInfo
 * clears both together with every cached table.
 */
package com.taltalin.trainee.own.interactor.impl;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.tlf.basic.utils.DeviceUtils;
import com.tlf.basic.utils.StringUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.base.refreshview.interactor.IHttpInteractor;
import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.sdk.bean.ArmRecords;
import com.taltalin.sdk.bean.ChestRecords;
import com.taltalin.sdk.bean.FatRecords;
import com.taltalin.sdk.bean.HipRecords;
import com.taltalin.sdk.bean.LegRecords;
import com.taltalin.sdk.bean.MuscleRecords;
import com.taltalin.sdk.bean.ThighRecords;
import com.taltalin.sdk.bean.WaistRecords;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.IUserSQL;
import com.taltalin.sdk.db.impl.UserSQLImpl;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.support.utils.PhoneFormatCheckUtils;
import com.taltalin.support.utils.PictureUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MeasureDataShowInfo;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.bean.UserTempBean;
import com.taltalin.trainee.own.interactor.IUserInteractor;
import com.taltalin.trainee.own.params.OwnHttpParams;
import com.taltalin.trainee.own.ui.view.LoginView;
import com.taltalin.trainee.record.bean.TargetWeight;
import com.taltalin.trainee.schedule.bean.OnleaveBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp.OkHttpUtils;

import org.litepal.crud.DataSupport;

public class UserInteractorImpl implements IUserInteractor {
    /**
     * Used for toasts, string resources, reading the device IMEI and choosing where the compressed
     * avatar is written.
     */
    private Context mContext;
    private IHttpInteractor httpInteractor;
    private IUserSQL userSQL;

    /**
     * Each instance builds its own HTTP interactor and user store, so no state is shared between
     * instances apart from BaseApplication.user.
     */
    public UserInteractorImpl(Context context) {
        this.mContext = context;
        httpInteractor = new HttpInteractorImpl();
        userSQL = new UserSQLImpl();
    }

    @Override
    public void updatePhone(String number, String code, DialogCallback callback) {
        // The number is checked before the code, so only one toast shows; when both are empty the
        // user sees the phone message.
        if (StringUtils.isEmpty(number)) {
            ToastUtils.show(mContext, mContext.getString(R.string.own_phone_empty));
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.show(mContext, mContext.getString(R.string.own_code_empty));
        } else {
            Map<String, Object> params = OwnHttpParams.updatePhone(number, code);
            httpInteractor.dialogCallback("https://fitness-api.example:4000/users/change_phone", params, callback);
        }
    }

    /**
     * 获取修改手机号的验证码
     *
     * @param number   手机号
     * @param callback 回调
     */
    @Override
    public void getUpdatePhoneCode(String number, DialogCallback callback) {
        if (StringUtils.isEmpty(number)) {
            ToastUtils.show(mContext, mContext.getString(R.string.own_phone_empty));
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(number)) {
            ToastUtils.show(mContext, mContext.getString(R.string.own_phone_error));
        } else {
            httpInteractor.dialogCallback("https://fitness-api.example:4000/users/change_phone_get_code", OwnHttpParams.ownUpdatePhoneCode(number), callback);
        }
    }

    @Override
    public void getCode(String number, String access_token, int type, DialogCallback callback) {
        if (StringUtils.isEmpty(number)) {
            ToastUtils.show(mContext, mContext.getString(R.string.own_phone_empty));
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(number)) {
            ToastUtils.show(mContext, mContext.getString(R.string.own_phone_error));
        } else {
            // type 0: login code, type 1: bind phone code
            if (type == 0) {
                httpInteractor.dialogCallback("https://fitness-api.example:4000/users/login_get_code", OwnHttpParams.ownValidateCode(number, DeviceUtils.getIMEI(mContext)), callback);
            } else if (type == 1) {
                httpInteractor.dialogCallback("https://fitness-api.example:4000/users/bind_phone_get_code", OwnHttpParams.bindPhoneValidateCode(number, access_token, DeviceUtils.getIMEI(mContext)), callback);
            }
        }
    }

    @Override
    public void scheduleTimer(final LoginView view, int time) {
        final int maxTime = time;
        view.getCodeBtn().setEnabled(false);
        view.getCodeBtn().post(new Runnable() {
            int i = maxTime;
            @Override
            public void run() {
                if (i > 0) {
                    // Post-decrement shows the current value and then lowers it, so the first text
                    // matches the time passed in.
                    view.setCodeDelayed(i-- + ResUtils.getStr(R.string.own_ogin_user_miaohoukechongfa));
                    view.getCodeBtn().postDelayed(this, 1000);
                } else {
                    view.resetCodeBtn(ResUtils.getStr(R.string.own_login_code));
                }
            }
        });
    }

    @Override
    public void getUserCard(ResultCallback callback) {
        httpInteractor.resultCallback("https://fitness-api.example:4000/order/get_course_cards", BaseHttpParams.setToken(), callback);
    }


    @Override
    public void getUserCard(MultipleCallback callback) {
        httpInteractor.multipleCallback("https://fitness-api.example:4000/order/get_course_cards", BaseHttpParams.setToken(), callback);
    }

    @Override
    public void updateUserInfo(UserBean userBean, MultipleCallback callback) {
        Map<String, Object> params = OwnHttpParams.ownUserInfo(userBean);
        httpInteractor.multipleCallback("https://fitness-api.example:4000/users/set_personal_profile", params, callback);
    }

    @Override
    public void getMessage(ResultCallback callback) {
        httpInteractor.resultCallback("https://fitness-api.example:4000/msg/get_msg", BaseHttpParams.setToken(), callback);
    }

    @Override
    public void unBindWechat(DialogCallback callback) {
        httpInteractor.dialogCallback("https://fitness-api.example:4000/users/unbind_weixin", OwnHttpParams.setToken(), callback);
    }

    @Override
    public void bindWechat(DialogCallback callback, String wxCode) {
        Map<String, Object> params = OwnHttpParams.setToken();
        // The code from the external sign-in is added to the token map under verify_code before
        // the request is sent.
        params.put("verify_code", wxCode);
        httpInteractor.dialogCallback("https://fitness-api.example:4000/users/bind_weixin", params, callback);
    }

    @Override
    public void useCard(int cardID, DialogCallback callback) {
        Map<String, Object> params = OwnHttpParams.setToken();
        // The card id goes alongside the token; the response is handled through the dialog
        // callback.
        params.put("card_id", cardID);
        httpInteractor.dialogCallback("https://fitness-api.example:4000/order/get_consume_qrcode", params, callback);
    }


    @Override
    public void uploadingUserAvatar(KProgressHUD hud, String userAvatarPath, final MultipleCallback callback) {
        if (!StringUtils.isEmpty(userAvatarPath)) {
            String compressPath = PictureUtils.uploadingUserAvatar(userAvatarPath, PictureUtils.createTargetPath(mContext, userAvatarPath), 100, 100);
            File file = new File(compressPath);
            // This request bypasses httpInteractor and reads the token from BaseApplication.user,
            // so a user must already be stored (see saveUserInfo) or getAccess_token throws
            // NullPointerException.
            OkHttpUtils
                    .post()
                    .url("https://fitness-api.example:4000/users/upload_avatar")
                    .addParams("access_token", BaseApplication.user.getAccess_token())
                    .addFile("photo", file.getName(), file)
                    .build()
                    .execute(callback);
        }
    }

    @Override
    public void getAllClassSchedule(final MultipleCallback callback) {
        httpInteractor.multipleCallback("https://fitness-api.example:4000/order/get_all_class_schedule", OwnHttpParams.token(), callback);
    }

    /**
     * 用户登录
     *
     * @param number   手机号
     * @param code     验证码
     * @param callback 回调
     */
    @Override
    public void login(String number, String code, MultipleCallback callback) {

        if (StringUtils.isEmpty(number)) {
            ToastUtils.show(mContext, mContext.getString(R.string.own_phone_empty));
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.show(mContext, mContext.getString(R.string.own_code_empty));
        } else {
            // The IMEI goes with the phone and code, as in the code request from getCode type 0.
            Map<String, Object> params = OwnHttpParams.ownLogin(number, code, DeviceUtils.getIMEI(mContext));
            httpInteractor.multipleCallback("https://fitness-api.example:4000/users/login_with_code", params, callback);
        }
    }

    @Override
    public void wxLogin(String wx_code, MultipleCallback callback) {
        // No input check here; an empty code is sent as is.
        Map<String, Object> params = OwnHttpParams.wxLogin(wx_code, DeviceUtils.getIMEI(mContext));
        httpInteractor.multipleCallback("https://fitness-api.example:4000/users/wx_login", params, callback);
    }

    @Override
    public void bindPhone(String phone, String code, String access_token, MultipleCallback callback) {
        // The access token comes from the caller rather than BaseApplication.user, since binding
        // happens before a user has been stored.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, mContext.getString(R.string.own_phone_empty));
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.show(mContext, mContext.getString(R.string.own_code_empty));
        } else {
            Map<String, Object> params = OwnHttpParams.bindPhoneLogin(phone, code, access_token, DeviceUtils.getIMEI(mContext));
            httpInteractor.multipleCallback("https://fitness-api.example:4000/users/bind_phone", params, callback);
        }
    }

    @Override
    public void logout(DialogCallback callback) {
        httpInteractor.dialogCallback("https://fitness-api.example:4000/users/logout", OwnHttpParams.token(), callback);
    }

    /**
     * 退出登录
     *
     * @param callback 回调
     */
    @Override
    public void quiesceLogout(ResultCallback callback) {
        httpInteractor.resultCallback("https://fitness-api.example:4000/users/logout", OwnHttpParams.token(), callback);
    }

    /**
     * 退出登录时清空数据库
     */
    @Override
    public void logoutDeleteUserInfo() {
        // Clears the signed-in user and every locally cached table tied to it, so the next account
        // starts with no leftover records, schedules or targets.
        BaseApplication.user = null;
        // userSQL.delete clears the stored user through IUserSQL; the following calls wipe the
        // other cached model tables directly.
        userSQL.delete();
        DataSupport.deleteAll(UserTempBean.class);
        DataSupport.deleteAll(MeasureDataShowInfo.class);

        DataSupport.deleteAll(WeightRecords.class);
        DataSupport.deleteAll(ArmRecords.class);
        DataSupport.deleteAll(ChestRecords.class);
        DataSupport.deleteAll(LegRecords.class);
        DataSupport.deleteAll(ThighRecords.class);
        DataSupport.deleteAll(FatRecords.class);
        DataSupport.deleteAll(HipRecords.class);

        DataSupport.deleteAll(MuscleRecords.class);
        DataSupport.deleteAll(WaistRecords.class);
        DataSupport.deleteAll(TargetWeight.class);

        DataSupport.deleteAll(ScheduleBean.class);
        DataSupport.deleteAll(OnleaveBean.class);
    }

    @Override
    public void initAppData(final MultipleCallback callback) {
        httpInteractor.multipleCallback("https://fitness-api.example:4000/order/get_all_class_schedule", OwnHttpParams.token(), callback);

    }

    @Override
    public void feedback(String content, List<String> pictures, MultipleCallback callback) {
        // The content and picture list go straight into the parameter map; neither is checked for
        // emptiness here.
        httpInteractor.multipleCallback("https://fitness-api.example:4000/feedback/add_feedback", OwnHttpParams.ownFeedback(content, pictures), callback);
    }

    @Override
    public void getBucketInfo(MultipleCallback callback) {
        httpInteractor.multipleCallback("https://fitness-api.example:4000/feedback/get_bucket_info", OwnHttpParams.token(), callback);
    }

    @Override
    public void getStsCredentials(MultipleCallback callback) {
        httpInteractor.multipleCallback("https://fitness-api.example:4000/feedback/get_sts_credentials", OwnHttpParams.token(), callback);
    }

    /**
     * 存储用户个人数据
     *
     * @param userBean 用户信息
     */
    @Override
    public boolean saveUserInfo(UserBean userBean) {
        if (userBean != null) {
            try {
                // A fresh random value is written into icon on every save, so the avatar URL built
                // from it is different each time the profile is saved.
                userBean.setIcon("" + UUID.randomUUID());
                BaseApplication.user = userBean;
                // The avatar URL carries the access token and the icon value as query parameters,
                // so it must be built after the icon is set.
                userBean.setAvatar("https://fitness-api.example:4000/users/get_avatar?access_token=" + userBean.getAccess_token() + "&update_icon=" + userBean.getIcon());
                BaseApplication.user = userBean;
                // BaseApplication.user is already replaced before the save, so the in-memory user
                // changes even when save returns false or a JSONException is caught.
                return userSQL.save(userBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public UserBean parseUserInfo(String response) {
        String profile = FastjsonUtils.getKeyResult(response, "profile");
        UserBean userBean = FastjsonUtils.parseToObjectBean(profile, UserBean.class);
        userBean.setAccess_token(FastjsonUtils.getKeyResult(response, "access_token"));
        return userBean;
    }

}
