/*
 * Supplies MonthPager pages to a ViewPager and recycles them. Pages removed by destroyItem are
 * queued, and instantiateItem reuses them through refreshData for their new position. mViews maps
 * each live position to its page, so callers can read a page's scroll distance or refresh every
 * live page.
 */
package com.taltalin.trainee.schedule.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.schedule.ui.view.MonthPager;

import java.util.LinkedList;

/**
 * Description:月视图适配器
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class MonthPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Detached pages waiting for reuse, taken from the front in the order they were removed.
     */
    private LinkedList<MonthPager> cache = new LinkedList<MonthPager>();
    private SparseArray<MonthPager> mViews = new SparseArray<>();

    public MonthPagerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The count is worked out again on each call, so it follows whatever getCurrentDateNum
        // returns at that moment.
        return HealthDateUtils.getCurrentDateNum() * 2;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
         MonthPager view;
         // A reused page is refreshed for its new position; a new page gets its position in the
         // constructor and then positionInvalidate.
         if (!cache.isEmpty()) {
             view = cache.removeFirst();
             view.refreshData(position);
         } else {
             view = new MonthPager(mContext, position);
             view.positionInvalidate(position);

        }
         mViews.put(position, view);
         container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((MonthPager) object);
        // The destroyed page is kept for reuse instead of being dropped.
        cache.addLast((MonthPager) object);
        mViews.remove(position);
    }

    /**
     * 获取原来页面的移动距离
     *
     * @param position
     * @return
     */
    public int getScrollDistance(int position) {
        // Stays 0 when no live page sits at that position.
        int scrollDistance = 0;
        MonthPager monthPager = mViews.get(position);
        if (monthPager != null) {
            scrollDistance = monthPager.getScrollDistance();
        }
        return scrollDistance;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        for (int i = 0; i < mViews.size(); i++) {
            int position = mViews.keyAt(i);
            MonthPager monthPager = mViews.valueAt(i);
            // isFrist is set before refreshData on every live page.
            monthPager.isFrist = true;
            monthPager.refreshData(position);
        }
    }

    public void refreshCheckData() {
        // SparseArray is ordered by key, so index 1 is the second-lowest live position; with live
        // keys 4, 5 and 6 this refreshes page 5.
        int position = mViews.keyAt(1);
        MonthPager monthPager = mViews.valueAt(1);
        monthPager.refreshData(position);
    }
}
