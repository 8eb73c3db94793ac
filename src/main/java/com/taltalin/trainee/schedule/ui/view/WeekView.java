package com.taltalin.trainee.schedule.ui.view;

import com.taltalin.trainee.schedule.bean.ScheduleBean;

/***
 * desc: 课程表详情条目
 *
 */
public interface WeekView {

    /**
     * desc: 取消课程信息
     *
     * @param updateBean
     */
    void cancelSchedule(ScheduleBean updateBean);

    /**
     * desc: 复原课程信息
     *
     * @param updateBean
     */
    void resumeSchedule(ScheduleBean updateBean);
}
