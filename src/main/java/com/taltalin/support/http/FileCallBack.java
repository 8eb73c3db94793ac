/*
 * Saves a download to disk. parseNetworkResponse copies the body in 8 KB chunks into
 * destDir/destFileName and, after each chunk, posts the running fraction to inProgress on the main
 * thread through a shared Handler.
 */
package com.taltalin.support.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp.callback.Callback;
import okhttp3.Response;

/**
 * 进度回调: saves the response body as destDir/destFileName, reporting the progress.
 */
public abstract class FileCallBack extends Callback<File> {

    private final String destDir;
    private final String destFileName;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileCallBack(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws IOException {
        // A failed status throws with its code and url before any file is created or written.
        if (!response.isSuccessful())
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        File dir = new File(destDir);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, destFileName);
        // contentLength is -1 when unknown; the guard below then reports 0 for every chunk.
        final long total = response.body().contentLength();
        byte[] buf = new byte[8192];
        long sum = 0;
        int len;
        // Both streams close even if a read or write throws; an existing file of that name is
        // overwritten.
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Example: 4096 of 16384 bytes gives 0.25; final so each Runnable keeps its own
                // value.
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total);
                    }
                });
            }
        }
        return file;
    }
}
