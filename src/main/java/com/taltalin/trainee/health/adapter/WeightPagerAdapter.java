/*
 * A ViewPager adapter that recycles WeightPager pages. destroyItem detaches a page and queues it
 * in cache, and instantiateItem takes a page from that queue before building a new one. A reused
 * page is pointed at its new position with setPosition. mViews maps each live position to its
 * page, which getViews exposes and refreshData walks.
 */
package com.taltalin.trainee.health.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.taltalin.trainee.health.ui.view.WeightPager;
import com.taltalin.trainee.health.utils.HealthDateUtils;

import java.util.LinkedList;

public class WeightPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private LinkedList<WeightPager> cache = new LinkedList<WeightPager>();
    private SparseArray<WeightPager> mViews = new SparseArray<WeightPager>();

    public WeightPagerAdapter(Context _context) {
        mContext = _context;
    }

    @Override
    public int getCount() {
        // The page count is twice the value from HealthDateUtils.get50Num.
        return HealthDateUtils.get50Num() * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, since instantiateItem returns the WeightPager it
        // added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WeightPager mView;
        if (!cache.isEmpty()) {
            // A reused page still shows its old position until the setPosition call below.
            mView = cache.removeFirst();
        } else {
            mView = new WeightPager(mContext, position);
        }
        mViews.put(position, mView);
        mView.setPosition(position);
        container.addView(mView);
        return mView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((WeightPager) object);
        cache.addLast((WeightPager) object);
        // Removing the entry keeps mViews limited to pages currently attached to the container.
        mViews.remove(position);
    }


    public SparseArray<WeightPager> getViews() {
        return mViews;
    }

    /**
     * Redraws every live page for its own position (the month it shows).
     */
    public void refreshData(int position) {
        for (int i = 0; i < mViews.size(); i++) {
            WeightPager weightPager = mViews.valueAt(i);
            // The key is the position recorded in instantiateItem.
            weightPager.setPosition(mViews.keyAt(i));
        }
    }
}
