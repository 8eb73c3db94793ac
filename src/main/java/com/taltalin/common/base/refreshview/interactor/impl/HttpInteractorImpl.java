/*
 * Sends every request through the same OkHttpUtils post builder, whatever kind of callback is
 * passed. DialogCallback and MultipleCallback both extend ResultCallback, so the other two methods
 * just forward to resultCallback. Any loading dialog comes from the callback's own onBefore and
 * onAfter hooks, not from here.
 */
package com.taltalin.common.base.refreshview.interactor.impl;

import com.taltalin.common.base.refreshview.interactor.IHttpInteractor;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;

import java.util.Map;

import okhttp.OkHttpUtils;

/**
 * Every request is a form POST whose field reqBodyName holds the params as JSON.
 */
public class HttpInteractorImpl implements IHttpInteractor {

    @Override
    public void resultCallback(String url, Map<String, Object> params, ResultCallback callback) {
        OkHttpUtils.post().url(url).addParams(params).build().execute(callback);
    }

    @Override
    public void dialogCallback(String url, Map<String, Object> params, DialogCallback callback) {
        resultCallback(url, params, callback);
    }

    @Override
    public void multipleCallback(String url, Map<String, Object> params, MultipleCallback callback) {
        resultCallback(url, params, callback);
    }
}
