/*
 * Defines five yes/no checks on one schedule slot. Each check takes the same int selDayYear and a
 * ScheduleTimeBean, and implementers decide each answer independently of the others.
 */
package com.taltalin.trainee.schedule.backcall;

import com.taltalin.trainee.schedule.bean.ScheduleTimeBean;

public interface WorkTimeItemBackCall {
    boolean isPastEndDate(int selDayYear, ScheduleTimeBean scheduleTimeBean);
    boolean isOnleave(int selDayYear, ScheduleTimeBean scheduleTimeBean);
    boolean isCurrtPastTime(int selDayYear, ScheduleTimeBean scheduleTimeBean);
    boolean isRestDate(int selDayYear, ScheduleTimeBean scheduleTimeBean);
    boolean isWorkingTime(int selDayYear, ScheduleTimeBean scheduleTimeBean);
}
