/*
 * Base of the fluent request builders. It holds url, tag, headers and params as protected state,
 * which subclasses fill through their own setters and read in build().
 */
package okhttp.builder;

import java.util.Map;

import okhttp.request.RequestCall;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    /**
     * No setter for params is declared here, so any filling is left to subclasses.
     */
    protected Map<String, String> params;

    public abstract OkHttpRequestBuilder url(String url);

    public abstract OkHttpRequestBuilder tag(Object tag);

    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);

    public abstract OkHttpRequestBuilder addHeader(String key, String val);

    public abstract RequestCall build();
}
