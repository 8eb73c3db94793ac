package okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Events of one request; all but parseNetworkResponse arrive on the main thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void inProgress(float progress, long total) {
    }

    /**
     * Runs on the network thread.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(T response);

    public void onError(Call call, Exception e) {
    }

    /**
     * What a failed request reports; by default it is the error itself.
     */
    public void onFailure(Call call, Exception e) {
        onError(call, e);
    }
}
