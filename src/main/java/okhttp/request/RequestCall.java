/*
 * Links an OkHttpRequest to the shared client. getRequest builds the okhttp3 Request once and
 * caches it, buildCall makes a new Call from that cached Request on each call, and execute passes
 * this object and the callback to the OkHttpUtils singleton.
 */
package okhttp.request;

import okhttp.OkHttpUtils;
import okhttp.callback.Callback;
import okhttp3.Call;
import okhttp3.Request;

public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    private Request request;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public Request getRequest() {
        // generateRequest runs on the first read only, so every later read and every Call share
        // the same Request object.
        if (request == null)
            request = okHttpRequest.generateRequest();
        return request;
    }

    public Call buildCall() {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(getRequest());
    }

    public <T> void execute(Callback<T> callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
