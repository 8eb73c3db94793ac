/*
 * Lays out up to three children in one row, each shifted right of the previous one by childWidth
 * minus offsetWidth so that they overlap. setData fills it with one circular ImageView per picture
 * URL, at most three, each loaded through ImageLoadUtils with the user logo as placeholder. The
 * measured width depends only on the child count, and the height comes from the parent's spec.
 */
package com.taltalin.trainee.health.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.support.utils.ScreenAdaptation;
import com.taltalin.trainee.R;

import java.util.List;

public class PileLayout extends ViewGroup {
    private Context context;
    /**
     * Design sizes; the constructor scales them, or the styled values that replace them, once.
     */
    private int offsetWidth = 60;
    private int childWidth = 120;
    private int childHeight = 120;

    public PileLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0, 1 and 2 of the PileLayout styleable are read into childWidth, childHeight and
        // offsetWidth; each falls back to its design size when unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);
        childWidth = ta.getDimensionPixelSize(0, childWidth);
        childHeight = ta.getDimensionPixelSize(1, childHeight);
        offsetWidth = ta.getDimensionPixelSize(2, offsetWidth);
        ta.recycle();
        // Attribute values, and the defaults when no attribute is given, are passed through screen
        // adaptation.
        offsetWidth = (int) ScreenAdaptation.getAdaptationWidth(offsetWidth);
        childWidth = (int) ScreenAdaptation.getAdaptationWidth(childWidth);
        childHeight = (int) ScreenAdaptation.getAdaptationHeight(childHeight);

    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        // Children after the third are never laid out. Worked example with the design sizes before
        // scaling: lefts at 0, 60 and 120 past the padding, each 120 wide, so each child covers
        // the right half of the one before.
        for (int i = 0; i < getChildCount()&&i<3; i++) {
            View childView = this.getChildAt(i);

            int left = paddingLeft + (childWidth-offsetWidth)*i;
            int top = paddingTop;
            int right = left + childWidth;
            int bottom = top + childHeight;

            childView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width=0;
        // With no children, or more than three, the width stays 0.
        switch (getChildCount()) {
            case 1:
                width = childWidth;
                break;
            case 2:
                width = childWidth+offsetWidth;
                break;
            case 3:
                width = childWidth*2;
                break;

        }
        // The height is the one super.onMeasure took from the spec, and the width ignores padding.
        setMeasuredDimension(width, getMeasuredHeight());
    }
    public void setData(List<String> pics){
        removeAllViews();
        // removeAllViews first makes each call replace the previous pictures. The 30 by 30 params
        // do not set the image size, since onLayout places every child at childWidth by
        // childHeight.
        for (int i = 0; i < pics.size()&&i<3; i++) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(30,30);
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(lp);
            addView(iv);
            ImageLoadUtils.getInstance().loadCircleImageView(iv, pics.get(i), R.mipmap.user_logo);
        }
    }
}
