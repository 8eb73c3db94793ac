package com.taltalin.trainee.schedule.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.backcall.WorkTimeItemBackCall;
import com.taltalin.trainee.schedule.bean.ScheduleTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows time slots, styles each one as booked, selected or free, and keeps the selection in each
 * bean's select flag. A tap on an unbooked slot runs the WorkTimeItemBackCall checks in a fixed
 * order: leave, rest day, past end date, outside working time, start already passed. The first
 * check that fails shows its toast and stops; only when every check passes does checkTimeChange
 * select the slot and clear every other one. getSelectScheduleTime collects the selected beans,
 * and removeAllSelect clears them all.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class TimeAdapter extends AbsCommonAdapter<ScheduleTimeBean> {
    /**
     * Runs the rule checks on every tap of an unbooked slot, so it must be non-null.
     */
    private WorkTimeItemBackCall backCall;

    public TimeAdapter(Context context, WorkTimeItemBackCall backCall, List<ScheduleTimeBean> datas) {
        super(context, R.layout.schedule_time_list, datas);
        this.backCall = backCall;
    }

    @Override
    protected void convert(AbsViewHolder holder, final ScheduleTimeBean itemBean, final int position) {
        TextView time = holder.getView(R.id.time);
        // On first bind, the layout's original color list is stored in a tag keyed by R.id.time.
        // This lets booked rows restore it after a recycled row was recolored.
        if (time.getTag(R.id.time) == null) {//布局默认文字颜色
            time.setTag(R.id.time, time.getTextColors());
        }
        LinearLayout item = holder.getView(R.id.item);
        time.setText(itemBean.getTime());

        // Booked takes precedence: a bean that is both booked and selected is drawn as booked.
        if (itemBean.isOrder()) {//已经预约过了
            time.setTextColor((ColorStateList) time.getTag(R.id.time));
            item.setBackground(ResUtils.getDrawable(R.drawable.schedule_time_disable_button_corners_bg));
        } else if (itemBean.isSelect()) {//可预约且选中
            // Text color is set on every branch because recycled rows would otherwise keep
            // the previous color.
            time.setTextColor(Color.parseColor("#ffffff"));
            item.setBackground(ResUtils.getDrawable(R.drawable.schedule_time_click_button_corners_bg));
        } else {//未预约
            time.setTextColor(Color.parseColor("#bebebe"));
            // Free slots get a transparent background, replacing any drawable left by a recycled
            // row.
            item.setBackground(ResUtils.getDrawable(android.R.color.transparent));
        }

        // The listener captures this bind's bean and position. Rebinding the row replaces it with
        // one for the new item.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booked slots ignore taps without any message.
                if (itemBean.isOrder()) {
                    return;
                }
                // Order matters: a slot that is both on leave and past the end date shows only the
                // leave message.
                if (backCall.isOnleave(position, itemBean)) {//是否请假
                    ToastUtils.show(mContext, R.string.schedule_onleave);
                } else if (backCall.isRestDate(position, itemBean)) {//是否休息日
                    ToastUtils.show(mContext, R.string.schedule_rest);
                } else if (backCall.isPastEndDate(position, itemBean)) {//是否超过结束日期
                    ToastUtils.show(mContext, R.string.schedule_fragmet_home_end_date);
                } else if (!backCall.isWorkingTime(position, itemBean)) {//是否在工作时间范围内
                    ToastUtils.show(mContext, R.string.schedule_fragmet_home_onleaves_2);
                } else if (backCall.isCurrtPastTime(position, itemBean)) {//开始时间是否过期
                    ToastUtils.show(mContext, R.string.schedule_activity_start_time_overtime);
                } else {
                    checkTimeChange(position);
                }
            }
        });
    }

    /**
     * 获取选择的预约时间list
     *
     * @return
     */
    public List<ScheduleTimeBean> getSelectScheduleTime() {
        // Returns a new list in data order; it is empty when there is no data or nothing is
        // selected.
        List<ScheduleTimeBean> selectList = new ArrayList<>();
        if (!ListUtils.isEmpty(mDatas)) {
            for (ScheduleTimeBean forBean : mDatas) {
                if (forBean.isSelect()) {
                    selectList.add(forBean);
                }
            }
        }
        return selectList;
    }

    /**
     * 清理全部的选中状态
     */
    public void removeAllSelect() {
        // Clears every flag and redraws, so no slot is drawn as selected afterwards.
        if (!ListUtils.isEmpty(mDatas)) {
            for (ScheduleTimeBean bean : mDatas) {
                bean.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选中状态
     *
     * @param position
     */
    public void checkTimeChange(int position) {
        //清空标记动作
        if (!ListUtils.isEmpty(mDatas)) {
            // Clearing first keeps a tap-driven selection single: tapping row 2 after row 5 leaves
            // only row 2 selected.
            for (ScheduleTimeBean bean : mDatas) {
                bean.setSelect(false);
            }
        }
        //当前选中项
        mDatas.get(position).setSelect(true);
        // Redraws so the old and new rows change color together.
        notifyDataSetChanged();
    }

}
