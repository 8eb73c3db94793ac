/*
 * Collects the url, tag and headers of a GET through chained setters. On build it hands them, with
 * no body or content, to an OtherRequest that has the method GET, and that request becomes a
 * RequestCall.
 */
package okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp.request.OtherRequest;
import okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder {

    @Override
    public RequestCall build() {
        // Body and content are null, so OtherRequest takes its GET branch and puts the params into
        // the query string.
        return new OtherRequest(null, null, "GET", url, tag, params, headers).build();
    }

    @Override
    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public GetBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public GetBuilder addHeader(String key, String val) {
        // The map is created lazily as a LinkedHashMap, so headers keep the order they were added
        // in. A repeated key replaces the earlier value. If headers(...) already stored a map, the
        // new entry goes into that same map object.
        if (this.headers == null)
            headers = new LinkedHashMap<>();
        headers.put(key, val);
        return this;
    }
}
