/*
 * Base of concrete requests. The constructor fixes url, tag, params and headers, and subclasses
 * turn them into an okhttp3 Request in generateRequest. builder(url) gives them a Request.Builder
 * that already carries the tag and every header. build() wraps this object in a RequestCall, which
 * asks for the Request only when it is needed.
 */
package okhttp.request;

import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        // Rejects a missing url here, so no RequestCall can be made without one.
        if (url == null)
            throw new IllegalArgumentException("url can not be null.");
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    /**
     * A request builder holding the url, the tag and the headers.
     */
    protected Request.Builder builder(String url) {
        // The url comes in as a parameter rather than from the field, so a GET can pass the url
        // with its query string already added.
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null)
            for (Map.Entry<String, String> header : headers.entrySet())
                builder.addHeader(header.getKey(), header.getValue());
        return builder;
    }

    public abstract Request generateRequest();

    public RequestCall build() {
        return new RequestCall(this);
    }
}
