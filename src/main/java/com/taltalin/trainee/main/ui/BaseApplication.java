/*
 * Sets up process-wide state when the application starts. It stores the application context in a
 * static field, runs the library initialisations in init, then creates an empty food-selection map
 * and an empty favourites list. The static fields act as shared globals that activities read and
 * write directly, such as the current user and the home screen reference that HomeActivity sets in
 * onStart and clears in onDestroy.
 */
package com.taltalin.trainee.main.ui;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.taltalin.support.utils.ConfigurationUtils;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.own.bean.UserBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.litepal.LitePal;

public class BaseApplication extends Application {
    public static Context appContext;
    public static HomeActivity homeActivity;// 首页
    public static UserBean user;
    public static boolean isNeedLogin = false;
    public static boolean isRecordWeight = false;
    public static HashMap<Integer, Integer> pickFoods;// 已选食物
    public static ArrayList<Integer> mCollect;// 收藏的营养食物

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before init because every ConfigurationUtils call and SDKInitializer call in
        // init receives appContext; calling init first would pass them null.
        appContext = this;
        init();
        pickFoods = new HashMap<>();
        mCollect = new ArrayList<>();
    }

    public void init() {
        ConfigurationUtils.initOKhttp(appContext);// OKHTTP初始化
        ConfigurationUtils.initImageLoader(appContext);// ImageLoader
        ConfigurationUtils.initGalleryFinal(appContext);// 图片选择
        ConfigurationUtils.initCrashHandler(appContext);
        ConfigurationUtils.initCreateFolders(appContext);

        LitePal.initialize(this);// 初始化数据库
        SDKInitializer.initialize(appContext);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //二维码扫描初始化
        ZXingLibrary.initDisplayOpinion(this);
    }

}
