/*
 * Chained setters for plain string request parameters and for parameters sent as a JSON object.
 */
package okhttp.builder;

import java.util.Map;

public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);

    //HasParamsable附带请求参数为jsonObject
    OkHttpRequestBuilder paramsForJson(Map<String, Object> val);

    OkHttpRequestBuilder addParamsForJson(String key, String val);
}
