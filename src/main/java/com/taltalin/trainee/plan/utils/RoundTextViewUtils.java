package com.taltalin.trainee.plan.utils;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;

/**
 * 功能：RoundTextView样式
 */
public class RoundTextViewUtils {

    /**
     * 设置课程切换选择按钮
     * @param roundTextView1 选中
     * @param roundTextView2 未选中
     */
    public static void courseChangeBtn(RoundTextView roundTextView1,RoundTextView roundTextView2){
        // The first view gets the selected look and the second the unselected one; the order of
        // the arguments decides which is which.
        setRoundTextViewStyle(roundTextView1,R.color.theme_white_color,R.color.theme_font_black_color,R.color.theme_btn_small_stroke_color,R.color.theme_btn_small_stroke_color);
        setRoundTextViewStyle(roundTextView2,R.color.theme_font_white_color,R.color.theme_font_e_color,R.color.theme_font_e_color,R.color.theme_font_e_color);
    }
    /**
     * 设置训练计划选择按钮
     * @param roundTextView 选中按钮
     * @param isSelect 是否选中
     */
    public static void planChangeBtn(RoundTextView roundTextView,boolean isSelect){
        // Both states set all four colours, so switching back and forth leaves no colour from the
        // other state.
        if(isSelect){
            //选中样式
            setRoundTextViewStyle(roundTextView,R.color.theme_white_color,R.color.theme_orange_color,R.color.theme_orange_color,R.color.theme_orange_color);
        }else{
            //非选中样式
            setRoundTextViewStyle(roundTextView,R.color.theme_font_white_color,R.color.theme_font_d_color,R.color.theme_font_d_color,R.color.theme_font_d_color);
        }
    }

    /**
     * 设置选择按钮
     * @param roundTextView 选中按钮
     * @param isSelect 是否选中
     */
    public  static void  changeBtn(RoundTextView roundTextView,boolean isSelect){
        // Orange fill with white text when selected, and the reverse otherwise; the stroke always
        // uses table_bg.
        if(isSelect){
            //选中样式
            setRoundTextViewStyle(roundTextView,R.color.theme_orange_color,R.color.theme_white_color);
        }else{
            //非选中样式
            setRoundTextViewStyle(roundTextView,R.color.theme_white_color,R.color.theme_font_black_color);
        }
    }

    /**
     * 设置roundTextView样式
     * @param roundTextView
     * @param selectColor 背景颜色
     * @param textSelectColor 字体颜色
     */
    public static void setRoundTextViewStyle(RoundTextView roundTextView, int selectColor, int textSelectColor){
        //背景颜色
        roundTextView.getDelegate().setBackgroundColor(ResUtils.getColor(selectColor));
        //字体颜色
        roundTextView.setTextColor(ResUtils.getColor(textSelectColor));
        //边框颜色
        roundTextView.getDelegate().setStrokeColor(ResUtils.getColor(R.color.table_bg));
    }

    /**
     * 设置roundTextView样式
     * @param roundTextView
     * @param selectColor 背景颜色
     * @param textSelectColor 字体颜色
     * @param strokeColor 边框颜色
     * @param strokePressColor 边框点击颜色
     */
    public static void setRoundTextViewStyle(RoundTextView roundTextView, int selectColor, int textSelectColor,int strokeColor,int strokePressColor){
        //背景颜色
        roundTextView.getDelegate().setBackgroundColor(ResUtils.getColor(selectColor));
        //字体颜色
        roundTextView.setTextColor(ResUtils.getColor(textSelectColor));
        //边框颜色
        roundTextView.getDelegate().setStrokeColor(ResUtils.getColor(strokeColor));
        //边框点击颜色
        roundTextView.getDelegate().setStrokePressColor(ResUtils.getColor(strokePressColor));
    }
}
