/*
 * A single process-wide instance owns the client; get and post start new request builders, and
 * execute runs a built RequestCall asynchronously. The Callback gets onBefore on the calling
 * thread and parseNetworkResponse on OkHttp's worker thread. Then onResponse or onFailure,
 * followed by onAfter, run on the main thread through the shared Handler.
 */
package okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp.builder.GetBuilder;
import okhttp.builder.PostFormBodyBuilder;
import okhttp.callback.Callback;
import okhttp.request.RequestCall;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Holds the app's OkHttpClient and runs request calls, handing every callback event to the main thread.
 */
public class OkHttpUtils {

    /**
     * Request console settings read by {@link OkConsoleUtils#randomRequest(String)}.
     */
    static OkHttpConsole okHttpConsole;

    private static OkHttpUtils instance;
    private final OkHttpClient okHttpClient;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    /**
     * Each call replaces the instance, and a null client means a default OkHttpClient. Later
     * getInstance calls return the replacement.
     */
    public static synchronized OkHttpUtils initClient(OkHttpClient okHttpClient) {
        instance = new OkHttpUtils(okHttpClient);
        return instance;
    }

    public static synchronized OkHttpUtils getInstance() {
        // The first getInstance without initClient creates an instance with a default client. The
        // method is synchronized, so two threads cannot both create one.
        return instance == null ? initClient(null) : instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBodyBuilder post() {
        return new PostFormBodyBuilder();
    }

    public <T> void execute(RequestCall requestCall, final Callback<T> callback) {
        callback.onBefore(requestCall.getRequest());
        requestCall.buildCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sendFailure(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // Parsing runs on OkHttp's thread and must be done with the body, because the
                    // finally block closes the response right after. Only the parsed result
                    // crosses to the main thread.
                    final T result = callback.parseNetworkResponse(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    // A parse exception is reported like a network failure, through onFailure
                    // followed by onAfter.
                    sendFailure(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void sendFailure(final Call call, final Exception e, final Callback<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e);
                // onAfter follows both outcomes, after onResponse and after onFailure.
                callback.onAfter();
            }
        });
    }

    /**
     * Switches for mixing noise into request parameters.
     */
    public interface OkHttpConsole {
        boolean isOn_of_level();

        boolean is_random();

        int getRandom_max();
    }
}
