/*
 * Scroll container, an AutoScrollView subclass, that builds one WeekPager inside a vertical
 * LinearLayout at construction, hands week data down to it and redraws it, and forwards every
 * scroll change to one registered listener while recording the latest vertical offset. A listener
 * must be registered through setOnClickListener before any scroll occurs, because onScrollChanged
 * calls it without checking.
 */
package com.taltalin.trainee.schedule.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tlf.basic.base.autolayout.AutoScrollView;
import com.taltalin.trainee.schedule.bean.ScheduleWeekBean_new;

import java.util.List;

/**
 * Description: 包含WeekPager的scroll view
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class WeekViewPager extends AutoScrollView {
    private WeekPager tableView;

    public WeekViewPager(Context context) {
        this(context, null);
    }

    public WeekViewPager(Context context, AttributeSet attrs) {
        // Every constructor ends in the three-argument one with defStyle -1, so initView runs once
        // per instance and tableView is set before any other method can use it.
        this(context, attrs, -1);
    }

    public WeekViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private WeekViewPager.onPageViewClick mClickListener;
    private int scrollHeight = 0;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the vertical offset is kept, e.g. 240 after the content has scrolled down 240
        // pixels; getScrollHeight reports it.
        scrollHeight = t;
        mClickListener.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 初始化View
     *
     * @param context context
     */

    public void initView(final Context context) {

        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(params);

        tableView = new WeekPager(this, context);
        layout.addView(tableView);

        this.addView(layout);
    }

    /**
     * 设置周信息
     *
     * @param mWeekList 周信息
     */
    public void setWeekList(List<ScheduleWeekBean_new> mWeekList) {
        tableView.setmWeekList(mWeekList);
        // invalidate makes the pager redraw with the new dates.
        tableView.invalidate();
    }

    /*
     * 获取表格
     */
    public WeekPager getTableView() {
        return tableView;
    }

    public interface onPageViewClick {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Overloads rather than overrides View.setOnClickListener, since the parameter type differs;
     * the listener receives scroll changes, not clicks.
     */
    public void setOnClickListener(WeekViewPager.onPageViewClick click) {
        mClickListener = click;
    }

    public int getScrollHeight() {
        return scrollHeight;
    }

}
