/*
 * Draws a ring each time the view is drawn: first a full grey track, then the progress arc over
 * it. Each setter stores its value and calls invalidate to redraw. Progress above max is clamped,
 * and no arc is drawn when max or progress is 0 or less.
 */
package com.taltalin.trainee.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: a grey track and, from the top clockwise, an arc of progress/max painted with a sweep
 * gradient of the arc colours.
 */
public class SweepGradientCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Defaults to 100, so a progress value reads as a percentage until setMax is called.
     */
    private int max = 100;
    private int progress;
    private int[] arcColors = {Color.parseColor("#ffb74d"), Color.parseColor("#ff7e2e")};

    public SweepGradientCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setArcColors(int[] arcColors) {
        this.arcColors = arcColors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the smaller side; a 240 px view gets a 20 px ring.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        // The oval is inset by a full stroke width; since the stroke is centred on the path, half
        // a stroke of margin remains at each edge.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Clears the shader left over from the previous draw so the track uses the plain grey
        // colour.
        paint.setShader(null);
        paint.setColor(Color.parseColor("#e5e5e5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        if (max > 0 && progress > 0) {
            canvas.save();
            // Rotating by -90 puts angle 0 at the top, and the gradient, made in the same rotated
            // canvas, also starts there.
            canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
            // SweepGradient needs at least two colours, so a single colour is repeated to draw a
            // solid arc.
            int[] colors = arcColors.length > 1 ? arcColors : new int[]{arcColors[0], arcColors[0]};
            paint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, colors, null));
            // Sweep = 360 × min(progress, max) / max in float math; for example, 30 of 120 gives
            // 90°.
            canvas.drawArc(oval, 0, 360f * Math.min(progress, max) / max, false, paint);
            // Undoes the rotation so the next draw starts from an unrotated canvas.
            canvas.restore();
        }
    }
}
