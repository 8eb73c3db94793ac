/*
 * Draws a wheel of strings whose scroll state is positon plus totalScrollY in pixels, with one row
 * equal to lineSpacing times itemHeight. Every touch goes first to a GestureDetector. A fling, or
 * a tap on another row, sets flung and moves the wheel from a task on a fresh Timer. A plain drag
 * adds finger travel to totalScrollY directly and, on release, hands control to the
 * MessageHandler. adjustScroll, reached through onScrollFinished, stops any timer, snaps to a
 * whole row and reports the selected index.
 */
package com.taltalin.trainee.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.taltalin.trainee.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel of text items; the item on the middle row is the selected one. Drag or fling to turn
 * it (a fling runs LoopTimerTask), tap a row to bring it to the middle (MyTimerTask); when it
 * stops it settles on a row and tells the LoopListener. The item at the middle is
 * positon + totalScrollY / row height, wrapped round when isLoop.
 */
public class LoopView extends View {
    private static final int VISIBLE_ROWS = 5;

    Handler handler;
    int totalScrollY;
    boolean isLoop = true;
    /** Item at the middle row while totalScrollY is 0. */
    int positon;
    /** Row height in text heights. */
    float lineSpacing = 2.0F;
    /** Text height in pixels. */
    int itemHeight;
    List<String> arrayList = new ArrayList<>();

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private Timer timer;
    private LoopListener loopListener;
    private float lastY;
    private boolean flung;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        // This is 18sp in pixels, for example 54 at a scaled density of 3. The centre paint copies
        // this paint and differs only in colour.
        float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        paintOuter.setTextSize(textSize);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(getResources().getColor(R.color.theme_font_d_color));
        paintCenter.set(paintOuter);
        paintCenter.setColor(getResources().getColor(R.color.guide_text_white));
        Paint.FontMetrics fm = paintOuter.getFontMetrics();
        // Takes the larger of the font's ascent-to-descent height and the text size, so a row is
        // never shorter than its text.
        itemHeight = Math.max((int) Math.ceil(fm.descent - fm.ascent), (int) textSize);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Setting flung makes onTouchEvent skip its drag and release handling for the rest
                // of this gesture, including the up event that produced the fling.
                flung = true;
                startTimer();
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0, 10);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Counts rows from the centre to the tap. For example, with height 480, row 96 and
                // a tap at y 400, round(1.67) gives 2, so the target is two items after the
                // current one.
                int rows = Math.round((e.getY() - getHeight() / 2f) / rowHeight());
                int target = getSelectItem(LoopView.this) + rows;
                // When the wheel does not loop, a target past either end is ignored and the wheel
                // stays still.
                if (!isLoop && (target < 0 || target >= arrayList.size())) {
                    rows = 0;
                }
                if (rows != 0) {
                    flung = true;
                    startTimer();
                    timer.schedule(new MyTimerTask(LoopView.this, target, timer), 0, 10);
                }
                return rows != 0;
            }
        });
    }

    public void setArrayList(List<String> list) {
        arrayList = list;
        invalidate();
    }

    /**
     * Shows item position at the middle.
     */
    public void setInitPosition(int position) {
        // Stops any running animation so it cannot move the wheel off the new position.
        stopTimer();
        positon = position;
        totalScrollY = 0;
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    public int getSelectedItem() {
        return getSelectItem(this);
    }

    static int getSelectItem(LoopView view) {
        int n = view.arrayList.size();
        // Uses float division, so the scroll rounds to the nearest row: positon 3, totalScrollY
        // 150 and row 96 give 3 + round(1.56) = 5. A looping wheel wraps with a double modulo so
        // negatives land in range, turning index -1 of 12 into 11; a non-looping wheel clamps to
        // 0..n-1.
        int index = view.positon + Math.round(view.totalScrollY / view.rowHeight());
        if (n == 0) {
            return 0;
        }
        return view.isLoop ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    static void onScrollFinished(LoopView view) {
        view.adjustScroll();
    }

    /**
     * Settles on the nearest row and tells the listener.
     */
    void adjustScroll() {
        stopTimer();
        // Rounds to the nearest whole row; for example, 150 with 96-pixel rows becomes 192, so the
        // middle item sits between the two divider lines.
        totalScrollY = Math.round(Math.round(totalScrollY / rowHeight()) * rowHeight());
        invalidate();
        if (loopListener != null) {
            loopListener.onItemSelect(getSelectItem(this));
        }
    }

    private float rowHeight() {
        return lineSpacing * itemHeight;
    }

    private void startTimer() {
        stopTimer();
        timer = new Timer();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (VISIBLE_ROWS * rowHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = arrayList.size();
        if (n == 0) {
            return;
        }
        float row = rowHeight(), center = getHeight() / 2f;
        // base is the number of whole rows scrolled, rounded down, and frac is the leftover pixels
        // in [0, row). For example, totalScrollY -30 with row 96 gives base -1 and frac 66, so
        // item positon is drawn at k = 1, 30 px below the centre.
        int base = (int) Math.floor(totalScrollY / row);
        float frac = totalScrollY - base * row;
        canvas.drawLine(0, center - row / 2, getWidth(), center - row / 2, paintOuter);
        canvas.drawLine(0, center + row / 2, getWidth(), center + row / 2, paintOuter);
        // Draws one extra row beyond the five visible rows on each side, so rows sliding in at the
        // edges are drawn.
        for (int k = -VISIBLE_ROWS / 2 - 1; k <= VISIBLE_ROWS / 2 + 1; k++) {
            int index = positon + base + k;
            if (isLoop) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = center + k * row - frac;
            Paint paint = Math.abs(y - center) < row / 2 ? paintCenter : paintOuter;
            canvas.drawText(arrayList.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopTimer();
            flung = false;
            lastY = event.getRawY();
        }
        gestureDetector.onTouchEvent(event);
        if (flung) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Uses raw screen Y. Moving the finger up raises totalScrollY and brings later
                // items to the middle.
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                if (!isLoop) {
                    int unit = (int) rowHeight();
                    // Bounds the scroll so the middle index stays within 0..size-1 when the wheel
                    // does not loop.
                    totalScrollY = Math.max(-positon * unit, Math.min((arrayList.size() - 1 - positon) * unit, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessage(3000);
                break;
        }
        return true;
    }
}
