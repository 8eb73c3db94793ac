/*
 * Shows an action's picture in an ImageView by resolving a bundled mipmap named after the action's
 * logo, with the default training-plan image as the fallback.
 */
package com.taltalin.trainee.plan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.tlf.basic.utils.StringUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;

/**
 * 获取动作图片
 */
public class ActionImageUtils {

    public static void setActionLogo(ImageView cover, String action_logo) {
        //拼接图片资源名
        try {
            if(StringUtils.isEmpty(action_logo)){
                //默认图标
                cover.setImageDrawable(ResUtils.getDrawable(R.mipmap.default_training_plan));
            }else{
                // A logo "squat.jpg" becomes "image_squat.jpg", and getImageResource strips the
                // extension to look up the mipmap "image_squat".
                cover.setImageDrawable(ResUtils.getDrawable(getImageResource("image_"+action_logo)));
            }
        }catch (Exception e){
            e.printStackTrace();
            //默认图标
            cover.setImageDrawable(ResUtils.getDrawable(R.mipmap.default_training_plan));
        }
    }

    public static int getImageResource(String imageName) {
        if(imageName.contains(".jpg")){
            imageName = imageName.replace(".jpg", "");
        }
        Context ctx = BaseApplication.appContext;
        // Android's getIdentifier returns 0 when no mipmap has that name.
        int resId = ctx.getResources().getIdentifier(imageName, "mipmap",
                ctx.getPackageName());
        return resId;
    }

}
