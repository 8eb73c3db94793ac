// Stand-in for the zkk RulerView (com.zkk.view.rulerview): a horizontal ruler from min to max in steps, read at
// its middle line. Dragging it sideways (or a test dispatching touch moves) moves the value one step per 10dp and
// reports each new value to the listener; setValue sets the range and value without reporting.
package com.zkk.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing;
    private float value;
    private float min;
    private float max = 100;
    private float step = 1;
    private float downX;
    private float downValue;
    private OnValueChangeListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        spacing = 10 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(float selected, float min, float max, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
        value = snap(selected);
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Nearest step from min, within min..max, rounded to one decimal as the ruler shows it. */
    private float snap(float v) {
        float s = min + Math.round((v - min) / step) * step;
        s = Math.max(min, Math.min(max, s));
        return Math.round(s * 10) / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = value;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float v = snap(downValue + (downX - event.getX()) / spacing * step);
                if (v != value) {
                    value = v;
                    invalidate();
                    if (listener != null) {
                        listener.onValueChange(value);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float h = getHeight();
        int steps = Math.round((max - min) / step);
        int current = Math.round((value - min) / step);
        paint.setColor(0xffbebebe);
        for (int i = 0; i <= steps; i++) {
            float x = center + (i - current) * spacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            boolean big = i % 10 == 0;
            canvas.drawLine(x, 0, x, big ? h / 2 : h / 4, paint);
            if (big) {
                float label = Math.round((min + i * step) * 10) / 10f;
                canvas.drawText(label == (int) label ? String.valueOf((int) label) : String.valueOf(label), x, h * 0.8f, paint);
            }
        }
        paint.setColor(0xffff7e36);
        canvas.drawLine(center, 0, center, h * 0.6f, paint);
    }
}
