/*
 * Reads resources through BaseApplication.appContext, so every call needs the application to have
 * set that field first. The getters pass straight through to Context or Resources and throw
 * Resources.NotFoundException for an unknown id. getFileFromRaw reads a whole raw resource into
 * memory.
 */
package com.taltalin.support.utils;

import android.graphics.drawable.Drawable;

import com.taltalin.trainee.main.ui.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Resources read through the application context.
 */
public class ResUtils {

    public static String getStr(int resId) {
        return BaseApplication.appContext.getString(resId);
    }

    public static int getColor(int resId) {
        return BaseApplication.appContext.getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return BaseApplication.appContext.getResources().getDrawable(resId);
    }

    public static String[] getStringArray(int resId) {
        return BaseApplication.appContext.getResources().getStringArray(resId);
    }

    public static int[] getIntArray(int resId) {
        return BaseApplication.appContext.getResources().getIntArray(resId);
    }

    public static float getDimens(int resId) {
        return BaseApplication.appContext.getResources().getDimension(resId);
    }

    /**
     * The whole raw resource as UTF-8 text.
     */
    public static String getFileFromRaw(int rawId) {
        try (InputStream in = BaseApplication.appContext.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read with a non-empty buffer returns at least one byte or -1 at the end, so the loop
            // stops exactly at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // All bytes are collected before decoding, so a UTF-8 character split across two reads
            // still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // An unreadable raw resource becomes an unchecked failure, not an empty string.
            throw new IllegalStateException(e);
        }
    }
}
