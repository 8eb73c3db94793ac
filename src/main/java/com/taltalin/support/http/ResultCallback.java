/*
 * Turns an OkHttp reply into either a success path or a failure path. parseNetworkResponse rejects
 * non-2xx replies and reads the body as text. onResponse checks the error code field and either
 * passes the body to onCusResponse or wraps the code in an AppException. onFailure sends every
 * failure on to onError as an AppException.
 */
package com.taltalin.support.http;

import android.content.Context;
import android.text.TextUtils;

import com.taltalin.support.constants.fixed.ExceptionConstants;
import com.taltalin.support.exception.AppException;
import com.taltalin.support.utils.FastjsonUtils;

import java.io.IOException;

import okhttp.callback.Callback;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 结果回调: no dialog. A body whose error_code is 0 goes to onCusResponse; any other code, and any
 * failure, is reported through AppException and then onError.
 */
public abstract class ResultCallback extends Callback<String> implements HttpListener {

    protected Context mContext;

    public ResultCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onBefore(Request request) {
    }

    @Override
    public void onAfter() {
    }

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        // A non-2xx status is thrown as an IOException instead of being read, so an error page is
        // never returned as the result.
        if (!response.isSuccessful())
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        return response.body().string();
    }

    @Override
    public void onResponse(String response) {
        // The code is compared as text because getKeyResult returns numbers as their JSON text; an
        // unparsable body or a missing key gives null, which fails the equals.
        String code = FastjsonUtils.getKeyResult(response, ExceptionConstants.CODE_NAME);
        if (String.valueOf(ExceptionConstants.CODE_SUCCEE).equals(code)) {
            onCusResponse(response);
        } else {
            // A missing code falls back to CODE_DATA_ERROR so the AppException always carries a
            // code; call is null because this failure did not come from the transport.
            onFailure(null, new AppException(mContext, TextUtils.isEmpty(code) ? ExceptionConstants.CODE_DATA_ERROR : code));
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // An AppException raised by onResponse is passed on as it is, so it is never wrapped
        // twice; any other exception is wrapped with the context.
        onError(call, e instanceof AppException ? e : new AppException(mContext, e));
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
