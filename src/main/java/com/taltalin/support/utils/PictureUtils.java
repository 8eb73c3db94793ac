package com.taltalin.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taltalin.support.constants.fixed.GlobalConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo files: compressed copies for upload, the weight photos' places and stored picture URLs.
 */
public class PictureUtils {
    /** Where uploaded pictures are served (ALiYunUtils stores them there). */
    public static final String OSS_URL = "https://api.fitness-app.example:4000/oss/";
    private static final int MAX_SIDE = 1280;

    /**
     * A JPEG copy of src at target, its longer side at most 1280 px; src itself when it cannot be
     * read or written.
     */
    public static String compressImage(String src, String target) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        return save(BitmapFactory.decodeFile(src, o), src, target, 80);
    }

    /**
     * A path for a compressed copy of src in the app's cache, named after src.
     */
    public static String createTargetPath(Context context, String src) {
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        String name = new File(src).getName().replaceAll("[^\\w.-]", "_");
        return new File(dir, System.currentTimeMillis() + "_" + name).getAbsolutePath();
    }

    /**
     * src scaled to width x height as a JPEG at target (src when it cannot be done).
     */
    public static String uploadingUserAvatar(String src, String target, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        return save(bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true), src, target, 90);
    }

    /**
     * The file of the weight photo "front" or "profile".
     */
    public static String getRecordWeightAddress(String type) {
        return GlobalConstants.IMAGES_TAKE_PHOTO_PATH + "weight_" + type + ".jpg";
    }

    /**
     * The weight photos taken (bit 1 front, bit 2 profile), front first.
     */
    public static List<String> getWeightUploadPics(int checked) {
        List<String> pics = new ArrayList<>();
        if ((checked & 1) != 0) {
            pics.add(getRecordWeightAddress("front"));
        }
        if ((checked & 2) != 0) {
            pics.add(getRecordWeightAddress("profile"));
        }
        return pics;
    }

    /**
     * The URL of a stored picture name (a full URL is kept).
     */
    public static String concatUrl(String pic) {
        return pic == null || pic.contains("://") ? pic : OSS_URL + pic;
    }

    private static String save(Bitmap bitmap, String src, String target, int quality) {
        if (bitmap == null) {
            return src;
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return target;
        } catch (IOException e) {
            return src;
        }
    }
}
