/*
 * Wraps a ListView with an inflated header and footer that start hidden behind negative padding
 * and are revealed by dragging. onTouchEvent tracks the finger from the down point. While the
 * header is the first visible row, a downward drag shrinks its negative top padding. While the
 * footer is the last visible row, an upward drag shrinks its negative bottom padding, each at half
 * the finger distance. On release, a pulled-out part gets a ValueAnimator that eases its padding
 * back to minus its measured height. The animators pause on a new touch and resume on release.
 */
package com.taltalin.trainee.deit.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ListView;

import com.taltalin.trainee.R;

/**
 * 自定义重写的ListView，实现垂直滚动的时候自动显示和隐藏头和脚
 */
public class HeadAndFootListView extends ListView {
    private View headView;
    private View footView;
    /**
     * Value stored in mHeadIsShow once a drag has pulled the header out; HeadHide marks the
     * resting, hidden state, and FootShow and FootHide pair the same way for mFootIsShow.
     */
    private final boolean HeadShow = false;
    private final boolean HeadHide = true;
    private int headViewHeight;
    /**
     * True while the header rests hidden or is sliding back; a drag sets it to HeadShow and
     * setHeadViewHide sets it back, which decides on ACTION_UP whether a hide animation starts or
     * a paused one resumes.
     */
    private boolean mHeadIsShow = true;
    /**
     * Last top padding written by a drag, used as the start value of the hide animation so the
     * header continues from where the finger left it.
     */
    private int headViewTopPadding;
    private ValueAnimator headAnim;
    private final boolean FootShow = false;
    private final boolean FootHide = true;
    private int footViewHeight;
    private boolean mFootIsShow = true;
    private int footViewPadding;
    private ValueAnimator footAnim;

    private float downY;
    /**
     * Finger offset from downY at the first move in which the header was the first visible row, so
     * the header pull counts only from that point; show records that calcY is already set for the
     * current gesture.
     */
    private float calcY;
    private int animTime = 400;
    private boolean show = false;

    public HeadAndFootListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadAndFootListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        headView = View.inflate(context, R.layout.listview_head, null);
        // measure(0, 0) passes an UNSPECIFIED spec for both axes, so the measured height is the
        // layout's natural height; a top padding of minus that height pushes the whole header out
        // of view.
        headView.measure(0, 0);
        headViewHeight = headView.getMeasuredHeight();
        //设置默认隐藏
        headView.setPadding(0, -headViewHeight, 0, 0);
        addHeaderView(headView);

        //设置底部布局
        footView = View.inflate(context, R.layout.listview_head, null);
        footView.measure(0, 0);
        footViewHeight = footView.getMeasuredHeight();
        //设置默认隐藏
        footView.setPadding(0, 0, 0, -footViewHeight);
        addFooterView(footView);
        setHeaderDividersEnabled(false);
        setFooterDividersEnabled(false);
    }

    /**
     * 监听滚动的状态
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int firstVisiblePosition = getFirstVisiblePosition();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:  //按下
                downY = event.getY();
                // Pausing needs API 19, so on older releases a running animation keeps going under
                // the finger.
                if (headAnim != null && headAnim.isRunning() && Build.VERSION.SDK_INT >= 19) {
                    headAnim.pause();
                }
                if (footAnim != null && footAnim.isRunning() && Build.VERSION.SDK_INT >= 19) {
                    footAnim.pause();
                }
                break;
            case MotionEvent.ACTION_MOVE:   //移动
                // Returning true without calling super keeps the list from scrolling while either
                // part is still sliding back.
                if ((headAnim != null && headAnim.isRunning()) || (footAnim != null && footAnim.isRunning()))  //动画在跑
                    return true;

                //判断当前第一条目是否为HeadView 如果是则设置其paddingTop 高度差的一半
                int heildFirstVisibilePos = getPositionForView(headView);
                if (firstVisiblePosition == heildFirstVisibilePos) {
                    if (!show) {
                        calcY = event.getY() - downY;
                        show = true;
                    }
                    // Example: downY 200 and a first qualifying move at 260 give calcY 60; a later
                    // move to 300 gives 300 - 200 - 60 = 40, so only the pull made after the
                    // header appeared counts.
                    float headMovePaddingTop = event.getY() - downY - calcY;

                    //只有向下拉时才手动设置头部的位置
                    if (headMovePaddingTop > 0) {
                        setHeadViewTopPadding(headMovePaddingTop);
                    }
                }
                //判断当前最后一条的位置是否为尾部，是的话则设置其paddingBottom 高度差 * 0.5
                int lastVisibilePos = getLastVisiblePosition();
                int footAcualPos = getPositionForView(footView);
                if (lastVisibilePos == footAcualPos) {
                    // Unlike the header, the footer pull counts from the original down point with
                    // no offset, and only negative values, where the finger has moved up, are
                    // applied.
                    float moveY = event.getY() - downY;
                    if (moveY < 0) {  //只有向上划才会触发
                        setFootViewBottomPadding(moveY);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:  //抬起
                //抬起的时候判断状态 false 是 显示 true 是 隐藏 显示中的需要启动动画隐藏
                if (mHeadIsShow == HeadShow) {   //要隐藏了
                    setHeadViewHide(); //设置 头部隐藏
                } else {   //继续暂停的动画
                    if (Build.VERSION.SDK_INT >= 19 && headAnim != null && headAnim.isPaused()) {
                        headAnim.resume();
                    }
                }

                //抬起的时候判断状态 false 是 显示 true 是 隐藏 显示中的需要启动动画隐藏
                if (mFootIsShow == FootShow) {   //要隐藏了
                    setFootViewHide();
                } else {  //继续暂停的动画
                    if (Build.VERSION.SDK_INT >= 19 && footAnim != null && footAnim.isPaused()) {
                        footAnim.resume();
                    }
                }

                // Clearing show makes the next gesture record a fresh calcY.
                if (show)
                    show = false;

                break;
        }
        // The event still reaches ListView, apart from the early return during animation, so
        // normal scrolling and item clicks go on alongside the padding changes.
        return super.onTouchEvent(event);
    }

    /**
     * 设置 脚的底部间距
     *
     * @param height
     */
    private void setFootViewBottomPadding(float height) {
        // Example: footViewHeight 100 and an upward drag of -80 give -100 - (-40) = -60, showing
        // 40 px of footer; the footer is also marked as pulled out for ACTION_UP.
        int footViewBot = (int) (-footViewHeight - height * 0.5f);
        footView.setPadding(0, 0, 0, footViewBot);
        mFootIsShow = FootShow;
        footViewPadding = footViewBot;
    }

    /**
     * 设置头部隐藏
     */
    private void setHeadViewHide() {
        //设置mHeadIsShow状态 为隐藏
        startHeadAnim();
        // Marking the header hidden makes the next ACTION_UP resume a paused animation rather than
        // build a new one.
        mHeadIsShow = true;
    }

    private void setFootViewHide() {
        //设置mFootIsShow状态 为隐藏
        startFootAnim();
        mFootIsShow = true;
    }

    /**
     * 设置 头的间距  paddingTop = draggingHeight * 0.5 - headViewHeight
     *
     * @param draggingHeight
     */
    private void setHeadViewTopPadding(float draggingHeight) {
        // Example: headViewHeight 100 and a pull of 60 give -100 + 30 = -70, so 30 px of header
        // shows; the value is kept in headViewTopPadding for the hide animation.
        int headTopPadding = (int) (-headViewHeight + draggingHeight * 0.5f);
        headView.setPadding(0, headTopPadding, 0, 0);
        mHeadIsShow = HeadShow;
        headViewTopPadding = headTopPadding;
    }

    /**
     * 启动 头部 动画
     */
    private void startHeadAnim() {
        // A new animator is built on every hide, replacing the headAnim reference, and runs from
        // the last dragged padding to minus the measured height over animTime ms on an
        // accelerating curve; each frame writes the value straight into the top padding.
        headAnim = ValueAnimator.ofFloat(headViewTopPadding, -headViewHeight);
        headAnim.setDuration(animTime);
        headAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float height = (float) animation.getAnimatedValue();
                headView.setPadding(0, (int) height, 0, 0);
            }
        });
        headAnim.setInterpolator(new AccelerateInterpolator());
        headAnim.start();
    }

    private void startFootAnim() {
        // Mirror of startHeadAnim that drives the footer's bottom padding instead of the header's
        // top padding.
        footAnim = ValueAnimator.ofFloat(footViewPadding, -footViewHeight);
        footAnim.setDuration(animTime);
        footAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                footView.setPadding(0, 0, 0, (int) value);
            }
        });
        footAnim.setInterpolator(new AccelerateInterpolator());
        footAnim.start();
    }

}
