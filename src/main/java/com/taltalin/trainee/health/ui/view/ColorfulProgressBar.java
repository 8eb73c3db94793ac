/*
 * Draws a horizontal score bar along the bottom of the view: a grey track, a gradient progress
 * line, a triangle marker and the score text, both of which follow the tip of the line.
 * setProgress animates from 0 to the target over one second. On each frame the listener overwrites
 * progress, computes the tip's x position in current, and recolours the marker and the score text
 * with getColor. onDraw then paints everything from those fields. Progress is treated as a
 * percentage, where 100 reaches the right margin.
 */
package com.taltalin.trainee.health.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.taltalin.support.utils.ScreenAdaptation;

public class ColorfulProgressBar extends View {

    /**
     * Four colours and their stops. The gradient and getColor both use them, so they must stay the
     * same length, with stops rising and distinct.
     */
    private int []mColorArr;
    private float []mColorPosition;

    /**
     * Filled in onMeasure, and zero before the first measure.
     */
    private float mHeight;
    private float mWidth;

    //stroke width
    private int stokeWidth = (int) ScreenAdaptation.getAdaptationWidth(18);
    //line leftMargin
    private int marginLeft = (int) ScreenAdaptation.getAdaptationWidth(116);

    private Paint mDefaultLinePaint;       //the paint of the default line
    private Paint mProgressPaint;          //the paint of the progress line
    private Paint mTextPaint;           //the paint of the score text
    private Paint mDeltaPaint;

    private Paint mSmallTextPaint;
    private Context context;
    /**
     * Shown as the score text; it counts up because each animation frame overwrites it.
     */
    private int progress;

    public ColorfulProgressBar(Context context) {
        this(context,null);
    }

    public ColorfulProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorfulProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    private void init(){
        //color and position
        mColorArr = new int[4];
        mColorPosition = new float[4];
        mColorArr[3] = 0xff24814f;
        mColorArr[2] = 0xff66c338;
        mColorArr[1] = 0xffe5a537;
        mColorArr[0] = 0xff791a18;
        mColorPosition[0] = 0.25f;
        mColorPosition[1] = 0.5f;
        mColorPosition[2] = 0.75f;
        mColorPosition[3] = 1.0f;

        initScreen();
        initLinePaint();
    }

    /**
     * Adapted pixel sizes, each named after its design value; only int_6 is scaled by height
     * rather than width.
     */
    private int int_120;
    private int int_32;
    private int int_85;
    private int int_50;
    private int int_4;
    private int int_6;
    private void initScreen() {
        int_120=(int)ScreenAdaptation.getAdaptationWidth(120);
        int_32=(int)ScreenAdaptation.getAdaptationWidth(32);
        int_85 = (int) ScreenAdaptation.getAdaptationWidth(85);
        int_50 = (int) ScreenAdaptation.getAdaptationWidth(50);
        int_4 = (int) ScreenAdaptation.getAdaptationWidth(4);
        int_6 = (int) ScreenAdaptation.getAdaptationHeight(6);
    }
    private void initLinePaint() {
        //paint of the default line
        mDefaultLinePaint = new Paint();
        mDefaultLinePaint.setStyle(Paint.Style.STROKE);
        mDefaultLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mDefaultLinePaint.setStrokeWidth(stokeWidth);
        mDefaultLinePaint.setColor(Color.parseColor("#cdced3"));
        mDefaultLinePaint.setAntiAlias(true);

        //paint if the progress line
        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStrokeWidth(stokeWidth);
        mProgressPaint.setColor(Color.parseColor("#66c338"));
        mProgressPaint.setAntiAlias(true);

        // The gradient is set in onMeasure, spanning the bar from marginLeft to its right end.
        // getColor uses the same stop positions, so the tip colour follows the bar.

        // paint of the delta point
        mDeltaPaint = new Paint();
        mDeltaPaint.setStyle(Paint.Style.STROKE);
        mDeltaPaint.setStrokeCap(Paint.Cap.ROUND);
        mDeltaPaint.setStrokeWidth(stokeWidth);
        mDeltaPaint.setColor(Color.parseColor("#66c338"));
        mDeltaPaint.setAntiAlias(true);


        mTextPaint=new Paint();
        mTextPaint.setColor(Color.parseColor("#66c338"));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(int_120);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mSmallTextPaint = new Paint();
        mSmallTextPaint.setColor(Color.parseColor("#353535"));
        mSmallTextPaint.setAntiAlias(true);
        mSmallTextPaint.setTextSize(int_32);
        mSmallTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        // The gradient always spans the full track, so a shorter progress line shows only the left
        // part of it. At 50% the line shows the colours up to the 0.5 stop.
        mProgressPaint.setShader(new LinearGradient(marginLeft, 0, mWidth - marginLeft, 0, mColorArr, mColorPosition, Shader.TileMode.CLAMP));
    }

    /**
     * The animation's target, kept apart from progress because progress is overwritten on every
     * frame.
     */
    private int animatorProgress;

    /**
     * set the progress
     * @param progress
     */
    public void setProgress(int progress){
        // Setting progress here shows the final value at once, but the first animation frame sets
        // it back to 0 and counts up again.
        this.progress=progress;
        this.animatorProgress=progress;
        progressAnimator();
    }

    /**
     * 进度条动画
     */
    private void progressAnimator() {
        ValueAnimator animator =ValueAnimator.ofInt(0,animatorProgress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress=(int)animation.getAnimatedValue();
                // Maps a percentage onto the track between the two margins. For example, width
                // 1000, margin 100 and progress 50 give (800*50)/100 + 100 = 500.
                current=((mWidth-marginLeft*2)*progress)/100f +marginLeft;
                //得到 动画比例，设置颜色
                int color=getColor((float)progress/100);
                mDeltaPaint.setColor(color);
                mTextPaint.setColor(color);
                invalidate();
            }
        });
        animator.setInterpolator(new DecelerateInterpolator(0.8f));
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Starting at the left margin makes the progress line zero-length until an animation runs.
     */
    private float current= (float) marginLeft;

    @Override
    protected void onDraw(Canvas canvas) {
        //画底线
        canvas.drawLine(marginLeft, mHeight -stokeWidth/2, mWidth-marginLeft, mHeight-stokeWidth/2, mDefaultLinePaint);
        //画进度线
        canvas.drawLine(marginLeft, mHeight - stokeWidth/2,current, mHeight -stokeWidth/2, mProgressPaint );
        //画三角
        drawDelta(canvas,current);

        drawSouce(canvas,current);
    }

    /**
     * 画分数和单位
     * @param canvas
     * @param current
     */
    private void drawSouce(Canvas canvas, float current) {
        // The score's baseline sits four stroke widths above the bottom, centred on the tip. The
        // unit text sits int_85 to its right and int_50 higher.
        canvas.drawText(progress+"",current,mHeight-stokeWidth*4,mTextPaint);
        canvas.drawText("分",current+int_85,mHeight-stokeWidth*4-int_50,mSmallTextPaint);
    }

    /**画三角
     * @param canvas
     * @param current
     */
    private void drawDelta(Canvas canvas, float current) {
        Path path=new Path();
        // The triangle points down, with its tip two stroke widths above the bottom and a base
        // int_6 higher and 2*int_4 wide. Because it is outlined with the full bar stroke width, it
        // shows as a thick rounded marker.
        path.moveTo(current,mHeight-stokeWidth*2);
        path.lineTo(current-int_4,mHeight-stokeWidth*2-int_6);
        path.lineTo(current+int_4,mHeight-stokeWidth*2-int_6);
        path.close();
        canvas.drawPath(path,mDeltaPaint);
    }
    /**
     * 根据百分比返回颜色
     * @param radio 百分比
     */
    public int getColor(float radio){
        //当进度为100%时颜色边色
        if(radio >= 1.0f){
            // Any ratio of 1.0 or more returns the last colour.
            return mColorArr[mColorArr.length-1];
        }else {
            // The first stop at or above radio picks the interval. For radio 0.6, stops 0.25 and
            // 0.5 are skipped and 0.75 matches, so the result blends colours 1 and 2 with area
            // ratio (0.6-0.5)/0.25 = 0.4.
            for(int i = 0;i < mColorPosition.length;i++){
                if(radio <= mColorPosition[i]){
                    if(i == 0){
                        return mColorArr[0];
                    }else {
                        int startColor = mColorArr[i-1];
                        int endColor = mColorArr[i];
                        //当前区间百分比
                        float areaRadio = getAreaRadio(radio,mColorPosition[i-1],mColorPosition[i]);
                        return getColorFrom(startColor,endColor,areaRadio);
                    }
                }
            }
        }
        // Reached only for NaN, since any other value below 1.0 is at most the last stop.
        return Color.WHITE;
    }


    /**
     * 计算当前区间百分比,用于计算RGB三个通道的值
     * @param radio
     * @param startPosition
     * @param endPosition
     * @return
     */
    public float getAreaRadio(float radio,float startPosition,float endPosition){
        // Gives radio's linear position between the two stops, from 0 at the start stop to 1 at
        // the end stop.
        float areaRadio = (radio - startPosition) / (endPosition - startPosition);
        return areaRadio;
    }

    /**
     * 跟进当前百分比计算颜色值
     * @param startColor
     * @param endColor
     * @param radio
     * @return
     */
    public int getColorFrom(int startColor,int endColor,float radio){
        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);

        // Adding 0.5 before the cast rounds to the nearest value. Start 100, end 200 and radio 0.4
        // give 100 + 40 + 0.5 = 140.5, which becomes 140. Alpha is always forced to 255.
        int red = (int) (redStart + ((redEnd - redStart) * radio + 0.5));
        int greed = (int) (greenStart + ((greenEnd - greenStart) * radio + 0.5));
        int blue = (int) (blueStart + ((blueEnd - blueStart) * radio + 0.5));
        return Color.argb(255,red,greed,blue);
    }
}
