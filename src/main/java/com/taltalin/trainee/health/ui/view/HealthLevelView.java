/*
 * Shows a centred row of four level icons, A to D, with the current level drawn larger using its
 * large image. setHealthLevel maps a letter to an index and rebuilds the row. Icon sizes and the
 * gap come from XML attributes only in the two-argument constructor; the other constructors leave
 * them at 0. The default level is C.
 */
package com.taltalin.trainee.health.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltalin.support.utils.ScreenAdaptation;
import com.taltalin.trainee.R;

public class HealthLevelView extends LinearLayout {
    /**
     * layout 中显示的的等级栏
     * A,B,C,D 对应的阿拉伯数字 0123
     */
    public static final int A = 0;
    public static final int B = 1;
    public static final int C = 2;
    public static final int D = 3;
    private int mCurrentLevel = 2;  //当前等级

    private Context context;
    /**
     * The first four entries are small images and the next four are large ones, so index i and i+4
     * hold the same letter.
     */
    private int[] pics;

    private int small;//小
    private int big;//大
    private int margin_right;//1-4 的 right

    public HealthLevelView(Context context) {
        super(context);
        init(context);
    }

    public HealthLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HealthLevelView);
        // Attributes are read by index 0..2 in styleable order. The TypedArray is recycled
        // after reading.
        small = ta.getDimensionPixelSize(0,0);
        big = ta.getDimensionPixelSize(1,0);
        margin_right = ta.getDimensionPixelSize(2,0);
        ta.recycle();

        // The attribute values are treated as design sizes and scaled to the screen.
        small = (int) ScreenAdaptation.getAdaptationWidth(small);
        big = (int) ScreenAdaptation.getAdaptationWidth(big);
        margin_right = (int) ScreenAdaptation.getAdaptationWidth(margin_right);

        init(context);
    }

    public HealthLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        pics = new int[]{R.mipmap.a_min,R.mipmap.b_min,R.mipmap.c_min,R.mipmap.d_min,
                        R.mipmap.a_max,R.mipmap.b_max,R.mipmap.c_max,R.mipmap.d_max,
        };
        layoutLevel();
    }

    private void layoutLevel() {
        // Removing the old icons first keeps a rebuild from appending a second row.
        removeAllViews();
        for (int i = 0; i < 4; i++) {
            int width_height;
            if(mCurrentLevel==i){
                width_height=big;
            }else{
                width_height=small;
            }
            LayoutParams lp = new LayoutParams(width_height, width_height);
            // Every icon, including the last, gets the right margin, so the centred row includes a
            // trailing gap.
            lp.rightMargin = margin_right;
            ImageView iv = new ImageView(context);
            // The image is chosen by size, not by index. When small equals big (both 0 without
            // attributes), every icon gets the large image.
            iv.setBackgroundResource(width_height==big?pics[i+4]:pics[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(lp);
            addView(iv);
        }
        setGravity(Gravity.CENTER);
    }

    public void setHealthLevel(String level) {
        // Any string other than A to D keeps the previous level but still rebuilds the row; a null
        // level throws from the String switch.
        switch (level) {
            case "A":
                mCurrentLevel = HealthLevelView.A;
                break;
            case "B":
                mCurrentLevel = HealthLevelView.B;
                break;
            case "C":
                mCurrentLevel = HealthLevelView.C;
                break;
            case "D":
                mCurrentLevel = HealthLevelView.D;
                break;
        }
        layoutLevel();
    }

}
