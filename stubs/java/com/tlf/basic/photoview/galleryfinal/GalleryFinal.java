// Stand-in for the maker's library com.tlf.basic: its photo picker and camera. The phone's gallery and camera are a device,
// so this is a plain stand-in: the "gallery" is a folder of image files and the "camera" writes a new small image file.
package com.tlf.basic.photoview.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.tlf.basic.photoview.galleryfinal.model.PhotoInfo;
import com.tlf.basic.utils.ActivityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A gallery pick answers with the image files (jpg, jpeg, png, webp, gif, bmp; by name) of the folder
 * named by the system property trainee.gallery.dir, default the "gallery" folder in the app's
 * external files dir. A multiple pick keeps the photos already chosen and adds files not yet
 * chosen up to the limit; a single pick answers with the first file. The camera answers with one
 * new JPEG it writes into the app's external DCIM files dir. Answers come through the callback on
 * the main thread; with no image to give, onHanlderFailure is called.
 */
public class GalleryFinal {
    private static Context appContext;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /** Gives the picker the application context; without it the newest open activity is used. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pick(requestCode, config.mutiSelectMaxSize, config.selected, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        pick(requestCode, maxSize, new ArrayList<PhotoInfo>(), callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pick(requestCode, 1, new ArrayList<PhotoInfo>(), callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        Context context = context();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "DCIM");
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x60, 0x90, 0xC0));
        try {
            dir.mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            answer(requestCode, null, "拍照失败", callback);
            return;
        }
        List<PhotoInfo> result = new ArrayList<>();
        result.add(photo(file));
        answer(requestCode, result, null, callback);
    }

    private static void pick(int requestCode, int max, List<PhotoInfo> selected, OnHanlderResultCallback callback) {
        String path = System.getProperty("trainee.gallery.dir");
        File dir = path != null ? new File(path) : new File(context().getExternalFilesDir(null), "gallery");
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
        }
        List<PhotoInfo> result = new ArrayList<>(selected);
        Set<String> chosen = new HashSet<>();
        for (PhotoInfo p : selected) {
            chosen.add(p.getPhotoPath());
        }
        for (int i = 0; files != null && i < files.length && (max <= 0 || result.size() < max); i++) {
            String name = files[i].getName().toLowerCase();
            if (files[i].isFile() && !chosen.contains(files[i].getAbsolutePath())
                    && name.matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
                result.add(photo(files[i]));
            }
        }
        if (result.isEmpty()) {
            answer(requestCode, null, "相册中没有图片", callback);
        } else {
            answer(requestCode, result, null, callback);
        }
    }

    private static PhotoInfo photo(File file) {
        PhotoInfo p = new PhotoInfo();
        p.setPhotoPath(file.getAbsolutePath());
        return p;
    }

    private static void answer(final int requestCode, final List<PhotoInfo> result, final String error,
                               final OnHanlderResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onHanlderSuccess(requestCode, result);
                } else {
                    callback.onHanlderFailure(requestCode, error);
                }
            }
        });
    }

    private static Context context() {
        if (appContext != null) {
            return appContext;
        }
        Activity activity = ActivityManager.getActivityManager().currentActivity();
        return activity.getApplicationContext();
    }
}
