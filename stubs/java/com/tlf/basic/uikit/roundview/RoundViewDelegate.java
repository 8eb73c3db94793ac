// Stand-in for the maker's library com.tlf.basic: draws a round view's fill, stroke, pressed stroke and corners (own code written from the callers).
package com.tlf.basic.uikit.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps the look of one view and repaints its background at once on every change. Layouts may
 * give app:tlfStrokeColor, app:tlfStrokeWidth and app:tlfCornerRadius (res/values/attrs_tlf.xml);
 * a plain colour in android:background is taken as the fill. Until one of these is given or a
 * setter is called the view keeps the background it has.
 */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private int strokeColor;
    private int strokePressColor;
    private boolean strokePressSet;
    private int strokeWidth;
    private int cornerRadius;
    /** Per-corner radii (TL, TR, BR, BL pairs), made when a single corner is first set. */
    private float[] radii;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        strokeWidth = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        if (view.getBackground() instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) view.getBackground()).getColor();
        }
        boolean styled = false;
        String[] names = {"tlfStrokeColor", "tlfStrokeWidth", "tlfCornerRadius"};
        for (int i = 0; i < names.length && attrs != null; i++) {
            int id = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (id == 0) {
                continue;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            if (a.hasValue(0)) {
                styled = true;
                if (i == 0) {
                    strokeColor = a.getColor(0, 0);
                } else if (i == 1) {
                    strokeWidth = a.getDimensionPixelSize(0, strokeWidth);
                } else {
                    cornerRadius = a.getDimensionPixelSize(0, 0);
                }
            }
            a.recycle();
        }
        if (styled) {
            update();
        }
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        update();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        update();
    }

    public void setStrokePressColor(int color) {
        strokePressColor = color;
        strokePressSet = true;
        update();
    }

    public void setCornerRadius_TL(int radius) {
        setCorner(0, radius);
    }

    public void setCornerRadius_TR(int radius) {
        setCorner(2, radius);
    }

    public void setCornerRadius_BR(int radius) {
        setCorner(4, radius);
    }

    public void setCornerRadius_BL(int radius) {
        setCorner(6, radius);
    }

    private void setCorner(int index, int radius) {
        if (radii == null) {
            radii = new float[8];
            java.util.Arrays.fill(radii, cornerRadius);
        }
        radii[index] = radius;
        radii[index + 1] = radius;
        update();
    }

    private GradientDrawable shape(int stroke) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(backgroundColor);
        if (radii != null) {
            g.setCornerRadii(radii.clone());
        } else {
            g.setCornerRadius(cornerRadius);
        }
        g.setStroke(strokeWidth, stroke);
        return g;
    }

    private void update() {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, shape(strokePressSet ? strokePressColor : strokeColor));
        bg.addState(new int[0], shape(strokeColor));
        view.setBackground(bg);
    }
}
