/*
 * Draws after the children so the lines sit on top of them. Each visible cell gets a line on its
 * right edge and one along its bottom, so neighbouring cells share a divider and the grid's outer
 * left and top edges stay bare.
 */
package com.taltalin.uikit.gridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.taltalin.trainee.R;

/**
 * A full-height grid (see NoneScrollGridView) with thin lines between its cells.
 */
public class LineGridView extends NoneScrollGridView {
    private final Paint paint = new Paint();

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.common_line_color));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            canvas.drawLine(c.getRight(), c.getTop(), c.getRight(), c.getBottom(), paint);
            canvas.drawLine(c.getLeft(), c.getBottom(), c.getRight(), c.getBottom(), paint);
        }
    }
}
