/*
 * Draws a step-style chart of one week of weight records, one dot per record spaced mX apart, and
 * reveals the points one by one. setData loads the week's records into weights and posts one
 * delayed message per record; the handler copies the first n + 1 records into weightList and
 * invalidates, so each frame draws a longer prefix. onDraw walks weightList calling drawLine, then
 * drawCircle, per index; drawCircle stores each dot's height in mLastY, which the next drawLine
 * reads. Heights are not scaled to the weight: a rise moves one stepOffset up, a fall one step
 * down, and a weight of -1 is drawn with the default paint on the midline mY.
 */
package com.taltalin.trainee.health.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.support.utils.ScreenAdaptation;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体重减轻
 */

public class WeightLineChart extends View {
    /**
     * Dot radius; the default of 10 and any attribute value both pass through ScreenAdaptation in
     * initScreen.
     */
    private float mCircleRadius = 10;
    private float mWidth;
    private float mHeight;
    private float mX;
    private float mY;
    /**
     * Y of the dot drawn at the previous index. drawCircle writes it and the next drawLine starts
     * from it, so it only holds while onDraw walks the indexes in order.
     */
    private float mLastY = 0;
    /**
     * Set in onMeasure; it is both the vertical step per weight change and the x offset of every
     * dot.
     */
    private float stepOffset;

    /**
     * The prefix of weights currently shown, rebuilt by the handler on each message.
     */
    private List<WeightRecords> weightList;
    private List<WeightRecords> weights;

    private Paint mDefaultLinePaint;
    private Paint mDataLinePaint;
    private Paint mDefaultCirclePaint;
    private Paint mDataCirclePaint;
    /**
     * True while a reveal is running; setData does nothing until the handler handles the last
     * index.
     */
    private boolean isAnim = false;
    private WeightSQLImpl weightSQL;

    public WeightLineChart(Context context) {
        super(context);
        // mX is the horizontal gap between points. It is in design units here and scaled by
        // initScreen inside init, which runs after this assignment.
        mX = 80;
        init(context);
    }

    public WeightLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeightLineChart);
        // Styleable index 0 is the spacing and index 1 the radius, read in pixels with defaults 80
        // and 10; initScreen then scales whatever was read.
        mX = typedArray.getDimension(0, 80);
        mCircleRadius = typedArray.getDimension(1, 10);
        typedArray.recycle();
        init(context);
    }

    public WeightLineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeightLineChart);
        mX = typedArray.getDimension(0, 80);
        mCircleRadius = typedArray.getDimension(1, 10);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        initScreen(context);
        weightSQL = new WeightSQLImpl();
        weightList = new ArrayList<>();
        initCirclePaint();
        initLinePaint();
    }

    private void initScreen(Context context) {
        mCircleRadius = ScreenAdaptation.getAdaptationWidth(mCircleRadius);
        mX = ScreenAdaptation.getAdaptationWidth(mX);
    }

    /**
     * 初始化画笔
     */
    private void initLinePaint() {
        float line = ScreenAdaptation.getAdaptationWidth(3);
        float space = ScreenAdaptation.getAdaptationWidth(5);
        mDefaultLinePaint = new Paint();
        mDefaultLinePaint.setStrokeWidth(line);
        mDefaultLinePaint.setStyle(Paint.Style.FILL);
        mDefaultLinePaint.setColor(Color.parseColor("#cdced3"));
        mDefaultLinePaint.setAntiAlias(true);

        PathEffect effects = new DashPathEffect(new float[]{space, space, space, space}, 0);
        mDefaultLinePaint.setPathEffect(effects);

        mDataLinePaint = new Paint();
        mDataLinePaint.setStrokeWidth(line);
        mDataLinePaint.setStyle(Paint.Style.STROKE);
        mDataLinePaint.setColor(Color.parseColor("#ff7e36"));
        mDataLinePaint.setAntiAlias(true);
    }

    /**
     * 初始化圆画笔
     */
    private void initCirclePaint() {
        mDefaultCirclePaint = new Paint();
        mDefaultCirclePaint.setStyle(Paint.Style.FILL);
        mDefaultCirclePaint.setColor(Color.parseColor("#cdced3"));
        mDefaultCirclePaint.setAntiAlias(true);

        mDataCirclePaint = new Paint();
        mDataCirclePaint.setStyle(Paint.Style.FILL);
        mDataCirclePaint.setColor(Color.parseColor("#ff7e36"));
        mDataCirclePaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        // The vertical middle, used as the height of dot 0 and of every -1 dot.
        mY = mHeight / 2;
        stepOffset = ScreenAdaptation.getAdaptationWidth(10);
    }

    public void setData() {
        if (!isAnim) {
            isAnim = true;
            if (weights != null && weights.size() > 0) {
                weights.clear();
            }
            // Loads the records for the current week's days; the list is replaced, not merged.
            weights = weightSQL.findWeekDays(HealthDateUtils.getWeekDays());
            for (int i = 0; i < weights.size(); i++) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = i;
                // Message i carries index i and fires after 85 × i ms; seven records post at 0, 85
                // and so on up to 510 ms.
                mHandler.sendMessageDelayed(message, 85 * i);
            }
        }
    }

    /**
     * Built from a Callback only, so it handles messages on the looper of the thread that created
     * the view.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            weightList.clear();
            switch (msg.what) {
                case 1:
                    // Copies weights 0 to obj into weightList, so each message shows one more
                    // point than the one before.
                    for (int i = 0; i <= (int) msg.obj; i++) {
                        weightList.add(weights.get(i));
                    }
                    invalidate();
                    break;
            }
            // The message for the last index ends the reveal and lets setData run again.
            if ((int) msg.obj == weights.size() - 1) {
                isAnim = false;
            }
            return true;
        }
    });

    /**
     * Draws the segment from dot i − 1 to dot i, starting at mLastY. It uses the default paint if
     * the earlier weight is -1 and the data paint otherwise. The end moves up one stepOffset on a
     * rise and down one on a fall, and goes to mY when the new weight is -1.
     */
    private void drawLine(Canvas canvas, int i) {
        Paint mLinePaint;
        // Index 0 has no segment.
        if (i != 0) {
            if (weightList.get(i).getWeight() == weightList.get(i - 1).getWeight()) {
                if (weightList.get(i - 1).getWeight() == -1) {
                    mLinePaint = mDefaultLinePaint;
                } else {
                    mLinePaint = mDataLinePaint;
                }
                // Segment x runs from (i − 1) × mX + 2 × mCircleRadius to i × mX + mCircleRadius;
                // with mX 80 and radius 10, i = 1 spans 20 to 90.
                canvas.drawLine((i - 1) * mX + mCircleRadius * 2, mLastY, i * mX + mCircleRadius, mLastY, mLinePaint);
            } else if (weightList.get(i).getWeight() > weightList.get(i - 1).getWeight()) {
                if (weightList.get(i - 1).getWeight() == -1) {
                    mLinePaint = mDefaultLinePaint;
                } else {
                    mLinePaint = mDataLinePaint;
                }
                canvas.drawLine((i - 1) * mX + mCircleRadius * 2, mLastY, i * mX + mCircleRadius, mLastY - stepOffset, mLinePaint);
            } else if (weightList.get(i).getWeight() < weightList.get(i - 1).getWeight()) {
                if (weightList.get(i - 1).getWeight() == -1) {
                    mLinePaint = mDefaultLinePaint;
                } else {
                    mLinePaint = mDataLinePaint;
                }
                // A fall to -1 at index 1 stays flat at mLastY, which equals mY there because dot
                // 0 is always drawn at mY.
                if (i == 1 && weightList.get(i).getWeight() == -1) {
                    canvas.drawLine((i - 1) * mX + mCircleRadius * 2, mLastY, i * mX + mCircleRadius, mLastY, mLinePaint);
                } else {
                    if (weightList.get(i).getWeight() == weightList.get(i - 1).getWeight()) {
                        canvas.drawLine((i - 1) * mX + mCircleRadius * 2, mLastY, i * mX + mCircleRadius, mLastY, mLinePaint);
                    } else if (weightList.get(i).getWeight() > weightList.get(i - 1).getWeight()) {
                        canvas.drawLine((i - 1) * mX + mCircleRadius * 2, mLastY, i * mX + mCircleRadius, mLastY - stepOffset, mLinePaint);
                    } else if (weightList.get(i).getWeight() == -1) {
                        canvas.drawLine((i - 1) * mX + mCircleRadius * 2, mLastY, i * mX + mCircleRadius, mY, mLinePaint);
                    } else {
                        canvas.drawLine((i - 1) * mX + mCircleRadius * 2, mLastY, i * mX + mCircleRadius, mLastY + stepOffset, mLinePaint);
                    }
                }
            }
        }
    }

    /**
     * Draws dot i at x = i × mX + stepOffset and records its y in mLastY. Index 0 and -1 weights
     * sit at mY; the others sit one stepOffset above or below the previous dot, or level with it.
     */
    private void drawCircle(Canvas canvas, int i) {
        if (weightList.get(i).getWeight() == -1) {
            canvas.drawCircle(i * mX + stepOffset, mY, mCircleRadius, mDefaultCirclePaint);
            mLastY = mY;
        } else {
            if (i == 0) {
                canvas.drawCircle(i * mX + stepOffset, mY, mCircleRadius, mDataCirclePaint);
                mLastY = mY;
            } else {
                if (weightList.get(i).getWeight() == weightList.get(i - 1).getWeight()) {
                    canvas.drawCircle(i * mX + stepOffset, mLastY, mCircleRadius, mDataCirclePaint);
                    mLastY = mLastY;
                } else if (weightList.get(i).getWeight() > weightList.get(i - 1).getWeight()) {
                    canvas.drawCircle(i * mX + stepOffset, mLastY - stepOffset, mCircleRadius, mDataCirclePaint);
                    mLastY = mLastY - stepOffset;
                } else if (weightList.get(i).getWeight() < weightList.get(i - 1).getWeight()) {
                    canvas.drawCircle(i * mX + stepOffset, mLastY + stepOffset, mCircleRadius, mDataCirclePaint);
                    mLastY = mLastY + stepOffset;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // drawLine must run before drawCircle for the same index, because drawCircle overwrites
        // mLastY with the new dot's height.
        for (int i = 0; i < weightList.size(); i++) {
            drawLine(canvas, i);
            drawCircle(canvas, i);
        }
    }
}
