/*
 * Schedule storage contract: save one or many schedule rows, query them by student, card or day
 * (ordered by id or by start time, optionally filtered by status), update a row's status, delete
 * by status, and answer whether a day or time span on a date is already booked.
 */
package com.taltalin.sdk.db;

import com.taltalin.trainee.schedule.bean.ScheduleBean;

import java.util.List;

public interface IScheduleSQL {

    boolean save(List<ScheduleBean> data);

    boolean save(ScheduleBean data);

    List<ScheduleBean> getSchedule(String studentId);

    /**
     * 获取指定日期的排课
     */
    List<ScheduleBean> getDayScheduleOrderById(String date, int status);

    List<ScheduleBean> getDayScheduleOrderByStartTime(String date);

    boolean updateStatus(ScheduleBean data);

    int deleteAll(int status);

    /**
     * 获取日期是否有排课
     */
    boolean getDateIsOrderByOneself(int startTime, int endTime, String date);

    boolean getDateAllTimeIsOrder(String date, int startTime, int endTime);

    boolean getEndDateAllTimeIsOrder(String date, int startTime, int endTime);

    List<ScheduleBean> getCardSchedule(int cardId);

}
