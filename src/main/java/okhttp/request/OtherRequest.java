/*
 * Turns a method, a url, params and an optional body or text content into an okhttp3 Request.
 */
package okhttp.request;

import android.net.Uri;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request of any method; GET and HEAD carry the params in the url.
 */
public class OtherRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private RequestBody requestBody;
    private String method;
    private String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
        this.requestBody = requestBody;
        this.method = method;
        this.content = content;
    }

    @Override
    public Request generateRequest() {
        if ("GET".equals(method) || "HEAD".equals(method)) {
            Uri.Builder uri = Uri.parse(url).buildUpon();
            if (params != null)
                for (Map.Entry<String, String> param : params.entrySet())
                    uri.appendQueryParameter(param.getKey(), param.getValue());
            return builder(uri.build().toString()).method(method, null).build();
        }
        // Any other method uses the given body; without one it sends content, or an empty string
        // when content is null, as UTF-8 plain text. Params are not sent on this path. The created
        // body is stored in the field, so a second call reuses it.
        if (requestBody == null)
            requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, content == null ? "" : content);
        return builder(url).method(method, requestBody).build();
    }
}
