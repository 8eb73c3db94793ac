/*
 * Collects the url, tag, headers, string parameters and file parts for a POST request and hands
 * them to PostBobyRequest on build(). Each setter returns this for chaining, and the maps are
 * created on first add and keep insertion order.
 */
package okhttp.builder;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp.request.PostBobyRequest;
import okhttp.request.RequestCall;
import okhttp.utils.SupportLogger;

public class PostFormBodyBuilder extends OkHttpRequestBuilder {

    private List<FileInput> files = new ArrayList<FileInput>();

    @Override
    public RequestCall build() {
        return new PostBobyRequest(url, tag, params, headers, files).build();
    }

    /**
     * Files are kept in call order; adding the same name twice keeps both entries.
     */
    public PostFormBodyBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public PostFormBodyBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public PostFormBodyBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }

        @Override
        public String toString() {
            return "FileInput{" +
                    "key='" + key + '\'' +
                    ", filename='" + filename + '\'' +
                    ", file=" + file +
                    '}';
        }
    }



    public static final String OKHTTP_PARAMS = "okhttp_params";

    /**
     * Serializes the whole map to one JSON string stored under the single key "reqBodyName", so a
     * second call replaces the first rather than merging. The JSON is also logged twice under the
     * OKHTTP_PARAMS tag.
     */
    public PostFormBodyBuilder addParams(Map<String, Object> val) {
        if (this.params == null)
            params = new LinkedHashMap<>();
        String json = new Gson().toJson(val);
        params.put("reqBodyName", json);
        SupportLogger.i(OKHTTP_PARAMS, "{'params':'" + json + "'}");
        SupportLogger.json(OKHTTP_PARAMS, "{'params':'" + json + "'}");
        return this;
    }

    public PostFormBodyBuilder addParams(String key, String val) {
        if (this.params == null)
            params = new LinkedHashMap<>();
        params.put(key, val);
        return this;
    }

    /**
     * Replaces any headers added earlier with the given map; a later addHeader writes into that
     * map.
     */
    @Override
    public PostFormBodyBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public PostFormBodyBuilder addHeader(String key, String val) {
        if (this.headers == null)
            headers = new LinkedHashMap<>();
        headers.put(key, val);
        return this;
    }
}
