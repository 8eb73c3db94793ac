/*
 * Draws a four-axis radar chart as nested dashed squares with diagonal axes, corner labels and a
 * translucent filled quadrilateral for four values on a 0 to 100 scale. setData turns a ReportBean
 * into those four values, stores them as targets in animatorData and starts radarAnimator, which
 * rewrites data on each frame and posts a redraw. drawRegion reads data in a fixed order: index 0
 * is the top-left corner, 1 top-right, 2 bottom-right and 3 bottom-left. The square size comes
 * from gridSpacing, not from the view size; onSizeChanged only moves the center.
 */
package com.taltalin.trainee.health.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.taltalin.support.utils.ScreenAdaptation;
import com.taltalin.trainee.health.bean.ReportBean;
import com.taltalin.trainee.main.ui.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告结果雷达自定义图
 */

public class RadarChart extends View {
    private Paint mainPaint;
    private Paint textPaint;
    private Paint valuePaint;
    private int centerX;//中心X坐标
    private int centerY;//中心Y坐标
    private float radius;//半径/边长
    private float gridSpacing;//间隔
    /**
     * Only sets how many squares drawPolygon draws, count + 1; drawLines, drawTitle and drawRegion
     * use the fixed factor 5 and four corners whatever its value.
     */
    private int count = 4;//数据个数
    private List<String> titles;//文字集合
    /**
     * Four values on a 0 to 100 scale, one per diagonal; drawRegion reads indexes 0 to 3 directly,
     * so the list must hold at least four entries whenever the view draws.
     */
    private List<Float> data;//数据集合
    /**
     * Target values from the last setData, kept apart because each animation frame clears and
     * refills data.
     */
    private List<Float> animatorData = new ArrayList<>();

    public RadarChart(Context context) {
        this(context,null);
    }

    public RadarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RadarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float width = ScreenAdaptation.getAdaptationWidth(5);
        // Dash and gap are both five adapted design units with a phase of 1; mainPaint uses this
        // effect for both the squares and the axes.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{width, width, width, width}, 1);

        mainPaint = new Paint();
        mainPaint.setColor(Color.parseColor("#aaaaaa"));
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(1);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setPathEffect(dashPathEffect);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#bebebe"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenAdaptation.getAdaptationWidth(23));
        textPaint.setAntiAlias(true);

        valuePaint = new Paint();
        valuePaint.setColor(Color.parseColor("#a3ff7e36"));
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);

        // Four placeholder values of 1 give drawRegion its four entries before setData runs; each
        // lands 5% of gridSpacing from the center.
        data = new ArrayList<>();
        data.add(1f);
        data.add(1f);
        data.add(1f);
        data.add(1f);

        gridSpacing = ScreenAdaptation.getAdaptationWidth(55);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2;
        centerY = h / 2;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // Draw order is squares, axes, labels, then the value region last so it sits on top of the
        // grid.
        drawPolygon(canvas);
        drawLines(canvas);
        drawTitle(canvas);
        drawRegion(canvas);
    }

    private void drawPolygon(Canvas canvas) {
        Path path = new Path();
        // Squares share the view center and have half-sides of 1 to 5 times gridSpacing; with
        // count 4 the outermost corner is at 5 × gridSpacing, where the axes end and a value of
        // 100 lands.
        for (int i = 0; i < count + 1; i++) {
            float r = gridSpacing * (i + 1);
            path.reset();
            path.moveTo(centerX - r, centerY - r);
            path.lineTo(centerX + r, centerY - r);
            path.lineTo(centerX + r, centerY + r);
            path.lineTo(centerX - r, centerY + r);
            path.close();
            canvas.drawPath(path, mainPaint);
        }
    }

    private void drawLines(Canvas canvas) {
        // Each axis runs from the center to one corner of the outermost square, along the same
        // diagonals drawRegion uses.
        canvas.drawLine(centerX, centerY, centerX - gridSpacing * 5, centerY - gridSpacing * 5, mainPaint);
        canvas.drawLine(centerX, centerY, centerX + gridSpacing * 5, centerY - gridSpacing * 5, mainPaint);
        canvas.drawLine(centerX, centerY, centerX + gridSpacing * 5, centerY + gridSpacing * 5, mainPaint);
        canvas.drawLine(centerX, centerY, centerX - gridSpacing * 5, centerY + gridSpacing * 5, mainPaint);
    }

    /**
     * Labels sit on the corners of the inner four squares, 1 to 4 × gridSpacing along each
     * diagonal, centered horizontally by textPaint's CENTER alignment.
     */
    private void drawTitle(Canvas canvas) {
        //绘制主标题
        canvas.drawText("a", centerX - gridSpacing * 1, centerY - gridSpacing * 1, textPaint);
        canvas.drawText("b", centerX - gridSpacing * 2, centerY - gridSpacing * 2, textPaint);
        canvas.drawText("c", centerX - gridSpacing * 3, centerY - gridSpacing * 3, textPaint);
        canvas.drawText("d", centerX - gridSpacing * 4, centerY - gridSpacing * 4, textPaint);

        //右上标题
        if (BaseApplication.user==null||BaseApplication.user.getSex() == 1) {
            // Used when BaseApplication.user is null or getSex returns 1; any other value shows
            // the else labels. Only the top-right labels depend on the user.
            canvas.drawText("15", centerX + gridSpacing * 1, centerY - gridSpacing * 1, textPaint);
            canvas.drawText("20", centerX + gridSpacing * 2, centerY - gridSpacing * 2, textPaint);
            canvas.drawText("25", centerX + gridSpacing * 3, centerY - gridSpacing * 3, textPaint);
            canvas.drawText("30", centerX + gridSpacing * 4, centerY - gridSpacing * 4, textPaint);
        } else {
            canvas.drawText("21", centerX + gridSpacing * 1, centerY - gridSpacing * 1, textPaint);
            canvas.drawText("27", centerX + gridSpacing * 2, centerY - gridSpacing * 2, textPaint);
            canvas.drawText("33", centerX + gridSpacing * 3, centerY - gridSpacing * 3, textPaint);
            canvas.drawText("39", centerX + gridSpacing * 4, centerY - gridSpacing * 4, textPaint);
        }

        //右下标题
        canvas.drawText("27", centerX + gridSpacing * 1, centerY + gridSpacing * 1, textPaint);
        canvas.drawText("36", centerX + gridSpacing * 2, centerY + gridSpacing * 2, textPaint);
        canvas.drawText("45", centerX + gridSpacing * 3, centerY + gridSpacing * 3, textPaint);
        canvas.drawText("54", centerX + gridSpacing * 4, centerY + gridSpacing * 4, textPaint);

        //左下标题
        canvas.drawText("21", centerX - gridSpacing * 1, centerY + gridSpacing * 1, textPaint);
        canvas.drawText("27", centerX - gridSpacing * 2, centerY + gridSpacing * 2, textPaint);
        canvas.drawText("33", centerX - gridSpacing * 3, centerY + gridSpacing * 3, textPaint);
        canvas.drawText("39", centerX - gridSpacing * 4, centerY + gridSpacing * 4, textPaint);
    }

    private void drawRegion(Canvas canvas) {
        Path valuePath = new Path();
        // Each value is divided by 100 and scaled along its diagonal up to 5 × gridSpacing; a
        // level of C, stored as 60, lands at 3 × gridSpacing, the corner of the third square.
        float percentA = data.get(0) / 100;
        valuePath.moveTo(centerX - gridSpacing * 5 * percentA, centerY - gridSpacing * 5 * percentA);

        float percentB = data.get(1) / 100;
        valuePath.lineTo(centerX + gridSpacing * 5 * percentB, centerY - gridSpacing * 5 * percentB);

        float percentC = data.get(2) / 100;
        valuePath.lineTo(centerX + gridSpacing * 5 * percentC, centerY + gridSpacing * 5 * percentC);

        float percentD = data.get(3) / 100;
        valuePath.lineTo(centerX - gridSpacing * 5 * percentD, centerY + gridSpacing * 5 * percentD);
        valuePath.close();

        valuePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(valuePath, valuePaint);
        // setAlpha changes valuePaint itself and nothing resets it, so from the second draw on the
        // outline also uses alpha 128.
        valuePaint.setAlpha(128);
        valuePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(valuePath, valuePaint);
    }

    /**
     * Rebuilds data in drawRegion's corner order: level, body fat, body age, then BMI. Level D
     * maps to 80, C to 60, B to 40 and A to 20. Each measured value becomes 1 at or below its
     * lower bound and 100 at or above its upper bound.
     */
    public void setData(ReportBean reportBean) {
        data = new ArrayList<>();
        switch (reportBean.getLevel()) {
            case "D":
                data.add(80.00f);
                break;
            case "C":
                data.add(60.00f);
                break;
            case "B":
                data.add(40.00f);
                break;
            case "A":
                data.add(20.00f);
                break;
        }
        // Body fat uses 10 to 35 when getSex returns 1 and 15 to 45 otherwise; body age uses 18 to
        // 65 and BMI 15 to 45. Between its bounds each becomes (value − lower) / width × 100.
        if (BaseApplication.user.getSex() == 1) {
            if (reportBean.getBodyfat() <= 10) {
                data.add(1f);
            }else if (reportBean.getBodyfat() >= 35) {
                    data.add(100f);
                } else {
                    float fat = ((reportBean.getBodyfat() - 10) / 25) * 100;
                    data.add(fat);
                }
        }else {
            if (reportBean.getBodyfat() <= 15) {
                data.add(1f);
            } else if (reportBean.getBodyfat() >= 45) {
                data.add(100f);
            } else {
                float fat = ((reportBean.getBodyfat() - 15) / 30) * 100;
                data.add(fat);
            }
        }
        if (reportBean.getBodyage() <= 18) {
            data.add(1f);
        } else if (reportBean.getBodyage() >= 65) {
            data.add(100f);
        } else {
            float age = ((reportBean.getBodyage() - 18) / 47) * 100;
            data.add(age);
        }

        if (reportBean.getBmi() <= 15) {
            data.add(1f);
        } else if (reportBean.getBmi() >= 45) {
            data.add(100f);
        } else {
            float bmi = ((reportBean.getBmi() - 15) / 30) * 100;
            data.add(bmi);
        }

        // animatorData takes a copy of the final values before the animation starts clearing data.
        animatorData.clear();
        animatorData.addAll(data);
        radarAnimator();
    }

    /**
     * 动画
     */
    private void radarAnimator() {
        // Animates a factor from 1 to 100 over 1000 ms with deceleration, so the region grows from
        // 1% of its target size to full size, fastest at the start.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 100f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                data.clear();
                float currentValue = (float) animation.getAnimatedValue();
                // Each drawn value is target × factor / 100; a target of 60 at factor 50 draws as
                // 30.
                float radardata = animatorData.get(0) * currentValue / 100;
                data.add(radardata);
                radardata = animatorData.get(1) * currentValue / 100;
                data.add(radardata);
                radardata = animatorData.get(2) * currentValue / 100;
                data.add(radardata);
                radardata = animatorData.get(3) * currentValue / 100;
                data.add(radardata);
                postInvalidate();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }
}
