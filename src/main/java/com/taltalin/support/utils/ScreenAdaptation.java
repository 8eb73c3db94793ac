/*
 * Scales a length given in design pixels to device pixels. The factor is the screen's pixel width
 * or height divided by a design_width or design_height integer read from the application's
 * manifest meta-data. Both methods read the display metrics and meta-data again on every call
 * through BaseApplication.appContext.
 */
package com.taltalin.support.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.taltalin.trainee.main.ui.BaseApplication;

public class ScreenAdaptation {

    public static float getAdaptationWidth(float width){
        float newWidth=0;
        try {
            DisplayMetrics dm = BaseApplication.appContext.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;

            ApplicationInfo appInfo = BaseApplication.appContext.getPackageManager()
                    .getApplicationInfo(BaseApplication.appContext.getPackageName(), PackageManager.GET_META_DATA);

            int design_width =  appInfo.metaData.getInt("design_width");

            // For example, a 1080 px screen with design_width 720 and width 100 gives 150. If the
            // package lookup fails, 0 is returned.
            newWidth = screenWidth*width/design_width;
            Log.e("printer","newWidth :"+newWidth);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return newWidth;
    }


    public static float getAdaptationHeight(float height){
        float newHeight=0;
        try {
            DisplayMetrics dm = BaseApplication.appContext.getResources().getDisplayMetrics();
            int screenWidth = dm.heightPixels;

            ApplicationInfo appInfo = BaseApplication.appContext.getPackageManager()
                    .getApplicationInfo(BaseApplication.appContext.getPackageName(), PackageManager.GET_META_DATA);

            int design_height =  appInfo.metaData.getInt("design_height");

            // Here the screen's pixel height is divided by design_height. For example, 1920 px
            // against 1280 scales a height of 100 to 150.
            newHeight = screenWidth*height/design_height;
            Log.e("printer","newHeight :"+newHeight);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return newHeight;
    }
}
