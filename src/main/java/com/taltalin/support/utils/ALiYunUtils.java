package com.taltalin.support.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taltalin.common.backcall.FeedbackBackCall;
import com.taltalin.sdk.bean.ALiYunInfo;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.tlf.basic.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp.OkHttpUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Picture storage. There is no OSS SDK: a picture goes as a multipart POST (sts_token, name, file)
 * to the backend's storage at PictureUtils.OSS_URL + "upload", is served at OSS_URL + name and
 * deleted with DELETE OSS_URL + name?sts_token=. Names are dir/time_filename. The network runs
 * off the main thread; results come back on it.
 */
public class ALiYunUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ALiYunInfo feedbackInfo;
    private static Context feedbackContext;

    /**
     * Uploads the files in order, posting MyEventBusInfo "UpLoad_Pic" (obj: the stored name) per
     * file, then "UpLoad_Pic_Complite" (obj: the names in input order); a failure stops with a toast.
     */
    public static void aLiYunUpload(final List<String> localPaths, final ALiYunInfo info, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> names = new ArrayList<>();
                    for (String path : localPaths) {
                        names.add(upload(path, info));
                        post("UpLoad_Pic", names.get(names.size() - 1));
                    }
                    post("UpLoad_Pic_Complite", names);
                } catch (IOException e) {
                    toast(context);
                }
            }
        }).start();
    }

    public static void aLiYunDeletePics(final List<String> names, final ALiYunInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String name : names) {
                    Request request = new Request.Builder().delete()
                            .url(PictureUtils.OSS_URL + name + "?sts_token=" + info.getSts_token()).build();
                    try (Response ignored = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
                        // a name already gone stays gone
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Keeps the storage credentials for the next ossUploadFeedack.
     */
    public static void aLiYunUploadFeedback(ALiYunInfo info, Context context) {
        feedbackInfo = info;
        feedbackContext = context;
    }

    /**
     * Uploads the feedback pictures with the kept credentials and hands their names, in input
     * order, to backCall.
     */
    public static void ossUploadFeedack(final List<String> localPaths, final FeedbackBackCall backCall) {
        final ALiYunInfo info = feedbackInfo;
        final Context context = feedbackContext;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<String> names = new ArrayList<>();
                    for (String path : localPaths) {
                        names.add(upload(path, info));
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            backCall.updodingListener(names);
                        }
                    });
                } catch (IOException e) {
                    toast(context);
                }
            }
        }).start();
    }

    private static String upload(String path, ALiYunInfo info) throws IOException {
        File file = new File(path);
        String name = info.getDir() + "/" + System.currentTimeMillis() + "_" + file.getName().replaceAll("[^\\w.-]", "_");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sts_token", info.getSts_token())
                .addFormDataPart("name", name)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder().url(PictureUtils.OSS_URL + "upload").post(body).build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            String json = response.body().string();
            if (!"0".equals(FastjsonUtils.getKeyResult(json, "error_code"))) {
                throw new IOException("upload failed: " + json);
            }
            return FastjsonUtils.getKeyResult(json, "name");
        }
    }

    private static void post(final String type, final Object obj) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                MyEventBusInfo info = new MyEventBusInfo();
                info.setType(type);
                info.setObj(obj);
                EventBus.getDefault().post(info);
            }
        });
    }

    private static void toast(final Context context) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(context, "图片上传失败");
            }
        });
    }
}
