/*
 * Turns failures into user feedback while the exception is being built, so creating one shows a
 * toast, writes a log entry or sends the user to login. One constructor handles a caught exception
 * by checking first for a timeout and then for connectivity. The other maps a server result code
 * to a message, and the code becomes the exception message. A static helper throws a formatted
 * IllegalArgumentException instead of returning.
 */
package com.taltalin.support.exception;

import android.content.Context;

import com.tlf.basic.utils.ActivityManager;
import com.tlf.basic.utils.Logger;
import com.tlf.basic.utils.NetUtils;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.StringUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.ui.activity.LoginActivity;

import java.net.SocketTimeoutException;

public class AppException extends Exception {

	public final static String TAG = "AppException";

	public AppException(Context mContext, Exception e) {
		super(e.getMessage());
		// A timeout is reported before connectivity is checked, so a timeout while offline still
		// shows the timeout toast.
		if (e instanceof SocketTimeoutException) {// 超时异常
			ToastUtils.show(mContext, R.string.app_error_socket_timeout);
		} else {
			if (!NetUtils.isConnected(mContext)) {
				ToastUtils.show(mContext, R.string.common_net_error);
			} else {
				if (e.toString().contains("https://server.example:4000")) {
				}
				Logger.e(TAG, e.toString());
			}
		}
	}

	/**
	 * Each numeric branch parses msgCode again, so a non-numeric code throws NumberFormatException
	 * at the first check. Code 00015 is matched only as that exact string, so the code 15 falls
	 * through to the default branch.
	 */
	public AppException(Context mContext, String msgCode) {
		super(msgCode);
		if (Integer.parseInt(msgCode) == 7) {// 认证异常的问题
			// For code 7, activities are closed through the activity manager before the login
			// screen is started.
			ToastUtils.show(mContext, R.string.app_error_auth_token);

			// 登录页面
			ActivityManager.getActivityManager().finishAllActivity();
			StartActUtils.start(mContext, LoginActivity.class);
		} else if (StringUtils.isEquals(msgCode, "00015")) {
			ToastUtils.show(mContext, R.string.app_error_date);
		} else if (Integer.parseInt(msgCode) == 3) {
			ToastUtils.show(mContext, R.string.app_error_verify_code);
		} else if (Integer.parseInt(msgCode) == 255) {
			if (BaseApplication.user == null) {
				ToastUtils.show(mContext, "未登录");
			} else {
				ToastUtils.show(mContext, R.string.app_error_server_error);
			}
		} else if (Integer.parseInt(msgCode) == 22) {
			// 学员已经被认证，切换账号未解绑定
			ToastUtils.show(mContext, R.string.app_error_trainee_bound);
		} else if (Integer.parseInt(msgCode) == 24) {
			// 课时不足
			ToastUtils.show(mContext, R.string.app_error_not_enough);
		} else if (Integer.parseInt(msgCode) == 25) {
			// 不在上课时间
			ToastUtils.show(mContext, R.string.app_error_not_in_worktime);
		} else if (Integer.parseInt(msgCode) == 26) {
			// 请假中，不能上课
			ToastUtils.show(mContext, R.string.app_error_on_leave);
		} else if (Integer.parseInt(msgCode) == 27) {
			// 时间冲突，已经排课
			ToastUtils.show(mContext, R.string.app_error_conflict);
		} else if (Integer.parseInt(msgCode) == 6) {
			// 该微信账号已经被绑定
			ToastUtils.show(mContext, R.string.app_error_wechat_bound);
		} else if (Integer.parseInt(msgCode) == 35) {
			// 手机号已被其他人绑定
			ToastUtils.show(mContext, "手机号已被其他人绑定");
		} else if (Integer.parseInt(msgCode) == 252) {
			// Code 252 is only logged, and no toast is shown.
			Logger.e(TAG, msgCode);
		} else {
			// Codes with no mapping show the raw code text to the user.
			ToastUtils.show(mContext, msgCode);
			Logger.e(TAG, msgCode);
		}
	}

	public static void illegalArgument(String msg, Object... params) {
		throw new IllegalArgumentException(String.format(msg, params));
	}
}
