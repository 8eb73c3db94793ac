/*
 * Draws a polyline and two quadratic curves at fixed pixel coordinates, all running from
 * (100,1000) to (1000,1000), and makes their dashes appear to flow by animating each paint's dash
 * phase. startAnimator sets the animating flag and starts three animators. onDetachedFromWindow
 * cancels them but leaves the flag set, so onAttachedToWindow starts them again. onDraw only reads
 * whatever DashPathEffect the update listeners last put on each paint, so before startAnimator
 * runs the three paths are drawn as solid lines.
 */
package com.taltalin.trainee.health.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制三条路径：一条折线和两条二次曲线。
 * 每条路径使用不同的 DashPathEffect 虚线效果，通过动画不断改变虚线的相位，使虚线呈现流动效果。
 */
public class AnimatorLine extends View {
    /**
     * Paint for the polyline; like the other two, its path effect is replaced on every animation
     * frame.
     */
    private Paint paint1;
    private Paint paint2;
    private Paint paint3;
    /**
     * Holds every animator this view has started, so cancelAnimators can stop all of them
     * together.
     */
    private final List<ValueAnimator> animators = new ArrayList<>();
    /**
     * Once startAnimator has run, this stays true, so each later attach to a window restarts the
     * flow.
     */
    private boolean animating;


    public AnimatorLine(Context context) {
        super(context);
        init();
    }


    public AnimatorLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatorLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The three paints differ only in colour; the stroke width of 3 is in raw pixels, not dp.
     */
    private void init() {
        paint1 = new Paint();
        paint1.setColor(Color.YELLOW);
        paint1.setStyle(Paint.Style.STROKE);//绘制空心
        paint1.setStrokeJoin(Paint.Join.ROUND);
        paint1.setStrokeWidth(3);
        paint1.setAntiAlias(true);//抗锯齿

        paint2 = new Paint();
        paint2.setColor(Color.WHITE);
        paint2.setStyle(Paint.Style.STROKE);//绘制空心
        paint2.setStrokeJoin(Paint.Join.ROUND);
        paint2.setStrokeWidth(3);
        paint2.setAntiAlias(true);//抗锯齿

        paint3 = new Paint();
        paint3.setColor(Color.RED);
        paint3.setStyle(Paint.Style.STROKE);//绘制空心
        paint3.setStrokeJoin(Paint.Join.ROUND);
        paint3.setStrokeWidth(3);
        paint3.setAntiAlias(true);//抗锯齿

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Coordinates are absolute pixels and do not depend on the view's size, so a small view
        // clips the paths.
        Path path = new Path();
        path.moveTo(100, 1000);//起点坐标
        path.lineTo(550, 200);//第二个定点坐标
        path.lineTo(1000, 1000);//第三个顶点坐标
        canvas.drawPath(path, paint1);


        //二路
        Path path1 = new Path();
        path1.moveTo(100, 1000);
        // At t = 0.5 a quadratic curve reaches 0.25*1000 + 0.5*0 + 0.25*1000 = 500, so this curve
        // peaks at y = 500, below the polyline's apex at y = 200.
        path1.quadTo(550, 0, 1000, 1000);
        canvas.drawPath(path1, paint2);

        //三路
        Path path2 = new Path();
        path2.moveTo(100, 1000);
        // The same midpoint formula gives 250 + 200 + 250 = 700, so this is the flattest of the
        // three paths.
        path2.quadTo(550, 400, 1000, 1000);
        canvas.drawPath(path2, paint3);
    }

    public void startAnimator() {
        // Each call replaces the running animators with three endlessly repeating ones, and the
        // listener picks the paint by matching num against 115, 230 or 150. So changing one of
        // these values without changing the matching branch leaves that path's dash frozen.
        cancelAnimators();
        animating = true;
        setAnimator(115);
        setAnimator(230);
        setAnimator(150);
    }

    /**
     * Clearing the list after cancelling keeps repeated starts from collecting stale animators.
     */
    private void cancelAnimators() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            startAnimator();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling first stops the listeners from posting redraws to a view that is leaving its
        // window.
        cancelAnimators();
        super.onDetachedFromWindow();
    }

    private void setAnimator(final int num) {
        // Each num equals the sum of its pattern's intervals, for example 10+5+50+50 = 115. The
        // phase therefore moves through exactly one pattern length per second, and the jump from
        // num back to 0 on restart is seamless.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, num);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (num == 115) {
                    paint1.setPathEffect(new DashPathEffect(new float[]{10f, 5f, 50f, 50f}, value));
                } else if (num == 230) {
                    paint2.setPathEffect(new DashPathEffect(new float[]{20f, 60f, 50f, 100f}, value));
                } else if (num == 150) {
                    paint3.setPathEffect(new DashPathEffect(new float[]{80f, 40f, 15f, 15f}, value));
                }
                postInvalidate();
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        // With RESTART and INFINITE repeats, the dash flows for as long as the view
        // is attached. The animator is cancelled on detach and restarted on reattach.
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        animators.add(valueAnimator);
        valueAnimator.start();
    }

}
