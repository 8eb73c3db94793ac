/*
 * Storage of WorkScheduleEntry rows, with queries for whether a date and time span lies in the
 * work schedule and whether a date is a rest day.
 */
package com.taltalin.sdk.db;

import com.taltalin.sdk.bean.WorkScheduleEntry;

import java.util.List;

public interface IWorkScheduleSQL {

    void deleteAll();

    void save(WorkScheduleEntry data);

    List<WorkScheduleEntry> findAll();

    /*判断此时是否在教练排期中*/
    boolean isWorkSchedule(String startDate, String startTime, String endTime);

    boolean isRest(String date);

}
