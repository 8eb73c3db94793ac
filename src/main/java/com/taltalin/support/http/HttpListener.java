/*
 * Callbacks around one HTTP request: before sending, on a string response or an error, and after
 * completion.
 */
package com.taltalin.support.http;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 回调接口
 * 
 */
public interface HttpListener {
	/**
	 * 请求开始前的回调
	 */
	void onBefore(Request request);

	void onCusResponse(String resultStr);

	void onError(Call call, Exception e);

	/**
	 * 请求结束后的回调
	 */
	void onAfter();
}
