/*
 * Both viewToImage overloads pass their views to draw. draw sizes any view that has not been laid
 * out, then stacks the views top to bottom in one bitmap.
 */
package com.taltalin.trainee.social.interactor.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.taltalin.trainee.social.interactor.ISocialInteractor;

/**
 * Draws views into bitmaps for sharing, on a white ground.
 */
public class SocialInteractorImpl implements ISocialInteractor {

    @Override
    public Bitmap viewToImage(View view, String weixinId) {
        return draw(new View[]{view});
    }

    /**
     * The two views one above the other.
     */
    @Override
    public Bitmap viewToImage(View one, View two, String currentWeight, String currentHealthyWeight) {
        return draw(new View[]{one, two});
    }

    private Bitmap draw(View[] views) {
        int width = 1, height = 0;
        for (View v : views) {
            // A view that was never laid out reports 0. It is measured at screen width with
            // unbounded height and laid out at the origin, so it has a size to draw.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                int w = v.getResources().getDisplayMetrics().widthPixels;
                v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            }
            width = Math.max(width, v.getWidth());
            height += v.getHeight();
        }
        // The width is the widest view and the height is the sum of heights, floored at 1 because
        // createBitmap rejects a zero size. For example, views of 1080x300 and 1000x500 give a
        // 1080x800 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View v : views) {
            v.draw(canvas);
            // Shifts the origin down by this view's height so the next view starts below it.
            canvas.translate(0, v.getHeight());
        }
        return bitmap;
    }
}
