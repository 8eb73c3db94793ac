/*
 * Working-time storage: save or clear rows, check whether a time index is worked or a day is rest,
 * by week name or by date, and read or compare against the end date.
 */
package com.taltalin.sdk.db;

import com.taltalin.trainee.schedule.bean.WorkingTimeBean;

import java.util.List;

public interface IWorkingTimeSQL {
    int deleteAll();

    boolean isWorkingTimeByWeek(String week, int index);

    boolean isRestWeek(String week);

    boolean isWorkingTimeByDate(String date, int index);

    boolean isRestDate(String date);

    boolean save(List<WorkingTimeBean> data);

    boolean save(WorkingTimeBean data);

    boolean isPastEndDate(String date);

    String getEndDate();

}
