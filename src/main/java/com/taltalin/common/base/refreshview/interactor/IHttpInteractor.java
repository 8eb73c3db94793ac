package com.taltalin.common.base.refreshview.interactor;

import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;

import java.util.Map;

/**
 * Posts a request's params to a url and reports through the given kind of callback.
 */
public interface IHttpInteractor {

    void resultCallback(String url, Map<String, Object> params, ResultCallback callback);

    void dialogCallback(String url, Map<String, Object> params, DialogCallback callback);

    void multipleCallback(String url, Map<String, Object> params, MultipleCallback callback);
}
