/*
 * Feeds a practically endless ViewPager from the list passed in. Positions map onto its first
 * three views by taking the position modulo 3. Each instantiation detaches the chosen view from
 * any old parent and adds it to the container. It also wires the view's table so that taps on
 * activatable areas start ScheduleAddChoiceActivity with the tapped area and the current card.
 * selfNotifyDataSetChanged(true) makes getItemPosition answer POSITION_NONE, so the ViewPager
 * rebuilds its pages.
 */
package com.taltalin.trainee.schedule.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.bean.params.WeekTableAreaEnum;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.schedule.bean.TableViewClickBean;
import com.taltalin.trainee.schedule.presenter.ITraineePresenter;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddChoiceActivity;
import com.taltalin.trainee.schedule.ui.view.WeekPager;
import com.taltalin.trainee.schedule.ui.view.WeekViewPager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Description:周日程适配器
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ScheduleWeekPagerAdapter extends PagerAdapter {
    private boolean isRefreshData = false;
    private Context context;
    private LinkedList<WeekViewPager> cache = new LinkedList<>();
    private SparseArray<WeekViewPager> mViews = new SparseArray<>();
    private List<WeekViewPager> lists;
    private ITraineePresenter traineePresenter;
    private CardBean cardBean;

    public ScheduleWeekPagerAdapter(Context context, List<WeekViewPager> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the page range effectively endless.
        return Integer.MAX_VALUE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((WeekViewPager) object);
        cache.addLast((WeekViewPager) object);
        mViews.remove(position);
    }

    /**
     * How many more POSITION_NONE answers getItemPosition gives while refresh mode is on.
     */
    private int mChildCount = 0;

    /**
     * Passing true sets the counter to getCount(), which is Integer.MAX_VALUE, so refresh mode
     * lasts until this is called with false.
     */
    public void selfNotifyDataSetChanged( boolean isRefreshData ){
        if(isRefreshData){
            this.isRefreshData = isRefreshData;
            mChildCount = getCount();
        }else{
            this.isRefreshData = false;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object){
        // Each call uses up one answer. POSITION_NONE makes the ViewPager drop the page and
        // instantiate it again.
        if(isRefreshData && mChildCount >0){
            mChildCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
         // Positions 0, 3 and 6 all get lists.get(0). A view can have only one parent, so it is
         // removed from its old parent before addView.
         WeekViewPager viewPagerItem = lists.get(position%3);
        ViewGroup parentView = ((ViewGroup) viewPagerItem.getParent());
        if(parentView != null) {
            parentView.removeView(viewPagerItem);
        }

        container.addView(lists.get(position % 3));

        // Only ACTIVATE_STATUS areas react to a tap; taps on other areas are ignored.
        viewPagerItem.getTableView().setOnClickListener(new WeekPager.onAreaViewClick() {
            @Override
            public void onClick(TableViewClickBean clickBean) {
                if(clickBean.getTag() == WeekTableAreaEnum.ACTIVATE_STATUS){
                    //可编辑区域跳转 目标训练者
                    Map<String , Object> map = new HashMap<>();
                    map.put("tableBean", clickBean);
                    // cardBean is read from the field at tap time, so it is null if setCardBean
                    // has not been called yet.
                    map.put("cardBean", cardBean);
                    StartActUtils.start(context, ScheduleAddChoiceActivity.class, map);
                }
            }
        });


        return lists.get(position % 3);

    }

    /**
     * Affects pages already shown, because the card is read only when a tap happens.
     */
    public void setCardBean(CardBean cardBean) {
        this.cardBean = cardBean;
    }
}
