/*
 * Callbacks that a month page gets for its day data and for lessons that are cancelled or
 * restored.
 */
package com.taltalin.trainee.schedule.ui.view;

import com.taltalin.trainee.schedule.bean.MonthInfoBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;

import java.util.List;

public interface MonthView {
    void invalidate(List<MonthInfoBean> mList);
    void cancelSchedule(int pos, ScheduleBean updateBean);
    void recoverSchedule(int pos, ScheduleBean updateBean);
}
