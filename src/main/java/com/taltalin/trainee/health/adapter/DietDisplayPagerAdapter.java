/*
 * Supplies DietRecordPager pages to a ViewPager. The count is twice
 * HealthDateUtils.getCurrentDateNum(). Pages removed in destroyItem go into a queue and are reused
 * by instantiateItem before any new page is built. mViews maps each attached position to its page
 * so refreshData can reach every live page.
 */
package com.taltalin.trainee.health.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.taltalin.trainee.health.ui.view.DietRecordPager;
import com.taltalin.trainee.health.utils.HealthDateUtils;

import java.util.LinkedList;

public class DietDisplayPagerAdapter extends PagerAdapter {

    /**
     * Detached pages waiting to be reused, in first-in-first-out order.
     */
    private LinkedList<DietRecordPager> cache = new LinkedList<>();
    /**
     * The attached pages, keyed by position.
     */
    private SparseArray<DietRecordPager> mViews = new SparseArray<>();

    private final Context mContext;


    public DietDisplayPagerAdapter(Context mContext) {
        this.mContext = mContext;


    }

    @Override
    public int getCount() {
        return HealthDateUtils.getCurrentDateNum() * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DietRecordPager view = null;


        // A reused page keeps its old content until setPosition below gives it the new position.
        if (!cache.isEmpty()) {
            view = cache.removeFirst();
        } else {
            view = new DietRecordPager(mContext, position);
        }

        mViews.put(position, view);
        container.addView(view);
        view.setPosition(position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Detaching queues the page for reuse and drops it from the live map, so refreshData skips
        // it.
        container.removeView((DietRecordPager) object);
        cache.addLast((DietRecordPager) object);
        mViews.remove(position);
    }


    /**
     * Refreshes only the currently attached pages. Queued ones are updated when reused through
     * setPosition.
     */
    public void refreshData() {
        for (int i = 0; i < mViews.size(); i++) {
            DietRecordPager dietRecordPager = mViews.valueAt(i);
            dietRecordPager.refreshData();
        }
    }


}
