/*
 * Builds a POST whose body carries the params. When no files are given the body is a url-encoded
 * form; otherwise it is a multipart/form-data body holding the params and then each file.
 */
package okhttp.request;

import java.util.List;
import java.util.Map;

import okhttp.builder.PostFormBodyBuilder;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of the params as a form, or as a multipart body when files are added.
 */
public class PostBobyRequest extends OkHttpRequest {
    private List<PostFormBodyBuilder.FileInput> files;

    public PostBobyRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<PostFormBodyBuilder.FileInput> files) {
        super(url, tag, params, headers);
        this.files = files;
    }

    @Override
    public Request generateRequest() {
        RequestBody body;
        // A null file list and an empty one both pick the form, and null params leave the form
        // empty.
        if (files == null || files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null)
                for (Map.Entry<String, String> param : params.entrySet())
                    form.add(param.getKey(), param.getValue());
            body = form.build();
        } else {
            // MultipartBody.FORM gives the multipart/form-data type. Params go in first as plain
            // text parts, then the files in list order.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null)
                for (Map.Entry<String, String> param : params.entrySet())
                    multipart.addFormDataPart(param.getKey(), param.getValue());
            // Each file part is named by its key, carries its filename and is sent as
            // application/octet-stream, whatever the file holds.
            for (PostFormBodyBuilder.FileInput file : files)
                multipart.addFormDataPart(file.key, file.filename, RequestBody.create(MediaType.parse("application/octet-stream"), file.file));
            body = multipart.build();
        }
        // The url is used as given, because the params travel in the body rather than in the
        // query.
        return builder(url).post(body).build();
    }
}
