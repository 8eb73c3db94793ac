/*
 * Splits a trainer list into pages of three, one TrainerPager per page. Pages detached by
 * destroyItem are queued for reuse. setData regroups and notifies, and because getItemPosition
 * returns POSITION_NONE, pages already shown are rebuilt with the new groups. instantiateItem
 * takes a queued page or makes a new one, then fills it with the group for its position.
 */
package com.taltalin.trainee.schedule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.taltalin.trainee.schedule.bean.TrainerDetail;
import com.taltalin.trainee.schedule.ui.view.TrainerPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Description:教练分页适配器，每页三个教练
 */
public class TrainerPageAdapter extends PagerAdapter {
    private final Context mContext;
    private LinkedList<TrainerPager> cache = new LinkedList<>();
    private SparseArray<TrainerPager> mViews = new SparseArray<>();
    /**
     * Null until setData runs; getCount then reports 0 pages.
     */
    private List<List<TrainerDetail>> data;

    public TrainerPageAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<TrainerDetail> data) {
        List<List<TrainerDetail>> beans = new ArrayList<>();

        // With 7 trainers, groups close at i=2 and i=5, and i=6 is the last item with remainder 1,
        // giving 3 pages. With exactly 6 trainers, i=5 takes the first branch, so no empty page is
        // added. An empty list gives no pages.
        for (int i = 0; i < data.size(); i++) {
            if((i+1)%3 == 0){
                List<TrainerDetail> group = new ArrayList<>();
                group.add(data.get(i-2));
                group.add(data.get(i-1));
                group.add(data.get(i));
                beans.add(group);
            } else if(i == data.size() - 1){
                // Number of trainers left over after the full groups; they form the last page in
                // their original order.
                int remainderCount = data.size() % 3;
                List<TrainerDetail> group = new ArrayList<>();
                for (int j = 0; j < remainderCount; j++) {
                    group.add(data.get(data.size() - remainderCount + j));
                }
                beans.add(group);
            }
        }
        this.data = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A page count of 0 keeps the ViewPager from asking for pages before data exists.
        return data == null ? 0 : data.size();
    }


    /**
     * Pages are made again after setData, so a new list is shown at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TrainerPager view;
        if (!cache.isEmpty()) {
            view = cache.removeFirst();
        } else {
            view = new TrainerPager(mContext);
        }
        mViews.put(position, view);
        container.addView(view);
        // Data is set on every call, so a reused page shows the group for its new position, not
        // its old one.
        view.setData(data.get(position));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((TrainerPager) object);
        // The removed page is queued for the next instantiateItem instead of being dropped.
        cache.addLast((TrainerPager) object);
        mViews.remove(position);
    }
}
