/*
 * Holds fixed storage locations, names and a count used across the app. The paths are computed
 * once, when the class is first loaded, from the external storage root. Some end in a separator
 * and some do not, so callers must add one before a file name where it is missing.
 */
package com.taltalin.support.constants.fixed;

import android.os.Environment;

import java.io.File;

/**
 * 文件的存放地址
 */
public class GlobalConstants {
    /**
     * Has no trailing separator, unlike the image paths below, so a file name needs File.separator
     * before it.
     */
    public static final String CRASH_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wzyd/trainee/crash";
    /**
     * Ends with "/", so a file name can be appended directly.
     */
    public static final String IMAGES_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wzyd/trainee/images/cache/";
    /**
     * Ends with "/", like the cache path; a file name can be appended directly.
     */
    public static final String IMAGES_TEMP_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wzyd/trainee/images/temp/";
    /**
     * Ends with "/", so a file name can be appended directly.
     */
    public static final String IMAGES_DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wzyd/trainee/images/download/";
    //存储路径拍照路径
    public static final String IMAGES_EDIT_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/DCIM/wzyd/trainee/images/edit_photo/";
    /**
     * Concatenating the File uses its toString path rather than getAbsolutePath, and "/DCIM/" is
     * written with a literal slash instead of File.separator.
     */
    public static final String IMAGES_TAKE_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/DCIM/wzyd/trainee/images/take_photo/";


    /**
     * 缓存文件夹的名称
     */
    public static final String APP_CACHE_NAME = "appCache";

    /**
     * 数据库的名称
     */
    public static final String DB_NAME = "wzyd_trainee_db";

    /**
     * 本地缓存的路径(sdcard)
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wzyd/trainee/download";

    /**
     * 增加日志栏中日历数量
     */
    public static final int CALENDAR_PAGE_TOTAL_COUNT = 3;

}
