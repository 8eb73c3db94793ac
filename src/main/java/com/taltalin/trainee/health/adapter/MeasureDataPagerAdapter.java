/*
 * Pages of MonthBodyDataPager views, reusing views the pager destroys instead of creating new
 * ones. Live pages are kept by position so refreshData can reach every page on screen or held by
 * the pager.
 */
package com.taltalin.trainee.health.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.taltalin.trainee.health.ui.view.MonthBodyDataPager;
import com.taltalin.trainee.health.utils.HealthDateUtils;

import java.util.LinkedList;

public class MeasureDataPagerAdapter extends PagerAdapter {
    private final Context mContext;
    // 缓存集合 : 存储被移除的MonthBodyDataPager
    private LinkedList<MonthBodyDataPager> cache = new LinkedList<>();
    /**
     * Pages currently attached, keyed by pager position.
     */
    private SparseArray<MonthBodyDataPager> mViews = new SparseArray<>();

    public MeasureDataPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Page count is twice the value from HealthDateUtils.get50Num.
        return HealthDateUtils.get50Num() * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthBodyDataPager view = null;
        // 第一次缓存为空
        if (!cache.isEmpty()) {
            // 从缓存集合中拿
            view = cache.removeFirst();
        } else {
            // 只有没有缓存的时候才创建
            view = new MonthBodyDataPager(mContext, position);
        }
        // 存到sparseArray中
        mViews.put(position, view);
        // A reused view was built for an older position, so its position must be set again before
        // it is shown.
        view.setPosition(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 移除
        container.removeView((MonthBodyDataPager) object);
        // 把移除的Item缓存起来
        cache.addLast((MonthBodyDataPager) object);
        // 在mViews移除
        mViews.remove(position);
    }

    public SparseArray<MonthBodyDataPager> getViews() {
        return mViews;
    }

    /**
     * Forwards the refresh to each live page only; cached pages get their position again when
     * reused.
     */
    public void refreshData(int position) {
        for (int i = 0; i < mViews.size(); i++) {
            MonthBodyDataPager monthMeasureDataPager = mViews.valueAt(i);
            monthMeasureDataPager.refreshData(position);
        }
    }
}
