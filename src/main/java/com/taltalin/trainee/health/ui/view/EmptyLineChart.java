/*
 * Draws a placeholder where a chart would be: four evenly spaced horizontal grid lines and a
 * centred message, all painted with one grey paint.
 */
package com.taltalin.trainee.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for a line chart that has no data: a few grey grid lines and "暂无数据".
 */
public class EmptyLineChart extends View {
    /**
     * One anti-aliased paint, set up once in the constructor and shared by the lines and the text.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EmptyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#bebebe"));
        paint.setTextAlign(Paint.Align.CENTER);
        // Scaling by scaledDensity gives 14 sp, so the text follows the user's font-size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines fall at i/5 of the height for i from 1 to 4; for a 200 px tall view they sit at
        // 40, 80, 120 and 160, leaving the top and bottom edges bare.
        for (int i = 1; i <= 4; i++) {
            float y = getHeight() * i / 5f;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        // With Align.CENTER the x value is the text's horizontal middle; the y value is the
        // baseline, so the text sits slightly above the exact centre.
        canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, paint);
    }
}
