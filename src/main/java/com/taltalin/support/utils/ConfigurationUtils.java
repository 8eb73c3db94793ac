/*
 * Sets up shared libraries and the disk at start-up: the OkHttp client, Universal-Image-Loader,
 * GalleryFinal, an optional crash-to-file handler and the app's working folders. Each method
 * configures a process-wide singleton or the file system, so it belongs before the code that uses
 * it. A crash log written before initCreateFolders has made CRASH_PATH is lost without notice,
 * because the IOException is caught.
 */
package com.taltalin.support.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.taltalin.support.constants.fixed.GlobalConstants;
import com.taltalin.support.constants.fixed.OnOffConstants;
import com.taltalin.support.constants.level.OnOffLevel;
import com.tlf.basic.photoview.galleryfinal.GalleryFinal;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import okhttp.OkHttpUtils;
import okhttp3.OkHttpClient;

/**
 * The application's start-up set-up (BaseApplication.init).
 */
public class ConfigurationUtils {

    public static void initOKhttp(Context context) {
        // A connection must open within 10 s, and each read or write step must finish within 20 s.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build());
    }

    public static void initImageLoader(Context context) {
        // Uses the default configuration; ImageLoadUtils displays through this same instance, so
        // this must run before any image is shown.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    public static void initGalleryFinal(Context context) {
        GalleryFinal.init(context);
    }

    /**
     * With OnOffConstants.UNCAUGHT_EX_LEVEL ON, an uncaught exception is written to a file in
     * GlobalConstants.CRASH_PATH before the default handling.
     */
    public static void initCrashHandler(Context context) {
        if (OnOffConstants.UNCAUGHT_EX_LEVEL != OnOffLevel.ON) {
            return;
        }
        // The handler already in place is captured so that it still runs after the log file is
        // written.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // One file per crash, named by the current millisecond as crash_<millis>.log.
                File file = new File(GlobalConstants.CRASH_PATH, "crash_" + System.currentTimeMillis() + ".log");
                try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
                    e.printStackTrace(out);
                } catch (IOException ignored) {
                    // the crash itself is still reported below
                }
                // previous is null when no handler was set before; in that case only the file is
                // written.
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    public static void initCreateFolders(Context context) {
        String[] dirs = {GlobalConstants.CRASH_PATH, GlobalConstants.IMAGES_CACHE_PATH, GlobalConstants.IMAGES_TEMP_PATH,
                GlobalConstants.IMAGES_DOWNLOAD_PATH, GlobalConstants.IMAGES_EDIT_PHOTO_PATH,
                GlobalConstants.IMAGES_TAKE_PHOTO_PATH, GlobalConstants.DOWNLOAD_PATH};
        for (String dir : dirs) {
            // mkdirs also creates missing parents and returns false for a folder that already
            // exists, which is ignored, so calling this again does no harm.
            new File(dir).mkdirs();
        }
    }
}
