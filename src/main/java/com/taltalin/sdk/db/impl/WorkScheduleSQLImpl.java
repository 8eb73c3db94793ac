/*
 * Saves and queries weekly schedule rows through LitePal's DataSupport, and answers whether a date
 * is a rest day or falls inside a working slot. Both checks turn the date into a weekday string
 * with CalendarUtils.getDateWeek, match it against the week column, and count only rows whose
 * expire value is not before the given date, so the date and expire values need a format that
 * sorts in date order.
 */
package com.taltalin.sdk.db.impl;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.sdk.bean.WorkScheduleEntry;
import com.taltalin.sdk.db.IWorkScheduleSQL;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.trainee.schedule.bean.WorkingTimeBean;

import java.util.List;

import org.litepal.crud.DataSupport;

//工作日数据层
public class WorkScheduleSQLImpl implements IWorkScheduleSQL {


    /**
     * Column names spliced into the where clauses below; they must match the stored column names
     * exactly.
     */
    public static final String KEY_WEEK = "week";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_END_TIME = "end_time";
    public static final String KEY_EXPIRE = "expire"; //时效

    @Override
    public void deleteAll() {
        DataSupport.deleteAll(WorkScheduleEntry.class);
    }

    @Override
    public void save(WorkScheduleEntry WorkSchedule) {
        WorkSchedule.save();
    }

    @Override
    public List<WorkScheduleEntry> findAll() {
        List<WorkScheduleEntry> workSchedules = null;
        workSchedules = DataSupport.findAll(WorkScheduleEntry.class);

        return workSchedules;
    }

    @Override
    public boolean isRest(String date) {
        String week = CalendarUtils.getDateWeek(date);
        // A row whose start_time and end_time are both 0 marks the whole weekday as rest, and any
        // one such unexpired row is enough to return true.
        List<WorkScheduleEntry> workScheduleEntries = DataSupport.where(KEY_EXPIRE + " >= ? and " + KEY_START_TIME + " = 0 and " + KEY_END_TIME + " = 0 and " + KEY_WEEK + " = ?"
                , date, week).find(WorkScheduleEntry.class);
        return ListUtils.isEmpty(workScheduleEntries) ? false : true;
    }

    @Override
    public boolean isWorkSchedule(String date, String start_time, String end_time) {
        String week = CalendarUtils.getDateWeek(date);
        // A row matches only if it fully contains the asked range, starting at or before
        // start_time and ending at or after end_time; for example a 9 to 18 row contains 10 to 12
        // but not 8 to 12.
        List<WorkingTimeBean> workScheduleEntries = DataSupport.where(KEY_EXPIRE + " >= ? and " + KEY_WEEK + " = ? and " + KEY_START_TIME + " <= ? and " + KEY_END_TIME + " >= ? "
                , date, week, start_time, end_time).find(WorkingTimeBean.class);
        return ListUtils.isEmpty(workScheduleEntries) ? false : true;
    }
}
