/*
 * Stores weekly working-time slots (WorkingTimeBean) with LitePal and answers hour-level questions
 * about them: whether an hour of a date or of a weekday key is covered, whether a weekday is a
 * rest day, and whether the stored slots reach a given end date. Rest days are rows whose start
 * and end are both 0, and isWorkingTimeByWeek combines the slot query with isRestWeek. getEndDate
 * chooses between the end date of the last stored row and the date three days ahead.
 */
package com.taltalin.sdk.db.impl;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.sdk.db.IWorkingTimeSQL;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.trainee.schedule.bean.WorkingTimeBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class WorkingTimeSQLImpl implements IWorkingTimeSQL {
    /**
     * Column names spliced into the where clauses; they must match the stored column names.
     */
    public static final String WEEK = "week";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String END_DATE = "end_date";

    @Override
    public int deleteAll() {
        // Returns the row count that LitePal reports as deleted.
        return DataSupport.deleteAll(WorkingTimeBean.class);
    }

    @Override
    public boolean save(List<WorkingTimeBean> workingTimeBeans) {
        // b becomes true only if saveAll returns without throwing; any exception is printed and
        // reported as false.
        boolean b = false;
        try {
            DataSupport.saveAll(workingTimeBeans);
            b = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    public boolean save(WorkingTimeBean workingTimeBean) {
        boolean b = false;
        // A null bean is skipped and reported as not saved; otherwise the bean's own save result
        // is returned.
        if (null != workingTimeBean) {
            b = workingTimeBean.save();
        }
        return b;
    }

    @Override
    public boolean isWorkingTimeByDate(String date, int time) {
        // The weekday key comes from setCalendar followed by getMonthDayWeek, so stored week
        // values must match that helper's output.
        String week = CalendarUtils.getMonthDayWeek(CalendarUtils.setCalendar(date));
        // An hour counts as working when a slot starts at or before it and ends at or after the
        // next hour, so the whole hour fits; for example time 9 matches a 9 to 18 slot, but time
        // 18 does not because 19 exceeds 18. A rest row (0, 0) never matches a time of 0 or more,
        // since 0 is below time + 1.
        List<WorkingTimeBean> list = DataSupport.where(WEEK + " = ? and " + START_TIME + " <= ? and " + END_TIME + " >=? "
                , week, "" + time, "" + (time + 1)).find(WorkingTimeBean.class);
        return ListUtils.isEmpty(list) ? false : true;
    }

    @Override
    public boolean isWorkingTimeByWeek(String week, int time) {
        // Same whole-hour test as isWorkingTimeByDate, but the caller supplies the week key
        // directly.
        List<WorkingTimeBean> list = DataSupport.where(WEEK + " = ? and " + START_TIME + " <= ? and " + END_TIME + " >=? "
                , week, "" + time, "" + (time + 1)).find(WorkingTimeBean.class);
        // A week key marked as rest has no working time, even where a slot covers the hour.
        return ListUtils.isEmpty(list) ? false : !isRestWeek(week);
    }

    @Override
    public boolean isPastEndDate(String date) {
        // True when no row has an end_date on or after the date, so an empty table also counts as
        // past the end date.
        List<WorkingTimeBean> list = DataSupport.where(END_DATE + " >= ?  "
                , date).find(WorkingTimeBean.class);
        return ListUtils.isEmpty(list);
    }

    @Override
    public String getEndDate() {
        try {
            // findLast returns the row with the highest id, or null when the table is empty; that
            // case is handled below.
            WorkingTimeBean workingTimeBean = DataSupport.findLast(WorkingTimeBean.class);
            String currentNextDate = CalendarUtils.getCurrentNextDate(3);
            if (workingTimeBean != null) {
                //equalsDate 返回 1 时取本地数据库存储的结束日期
                //否则取3天后的日期
                if (DateAncillaryTools.equalsDate(currentNextDate, workingTimeBean.getEnd_date()) == 1) {
                    return workingTimeBean.getEnd_date();
                } else {
                    return CalendarUtils.getCurrentNextDate(3);
                }
            } else {
                return CalendarUtils.getCurrentNextDate(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return CalendarUtils.getCurrentNextDate(3);
        }
    }

    @Override
    public boolean isRestDate(String date) {
        String week = CalendarUtils.getMonthDayWeek(CalendarUtils.setCalendar(date));
        // Same rest-row test as isRestWeek, with the week key derived from the date; in SQLite
        // "==" means equality. A matching rest row makes the date a rest day even if other slots
        // exist for that weekday.
        List<WorkingTimeBean> weekList = DataSupport.where(WEEK + " = ? and " + START_TIME + " == ? and " + END_TIME + " ==? "
                , week, "0", "0").find(WorkingTimeBean.class);
        return ListUtils.isEmpty(weekList) ? false : true;
    }

    @Override
    public boolean isRestWeek(String week) {
        List<WorkingTimeBean> weekList = DataSupport.where(WEEK + " = ? and " + START_TIME + " == ? and " + END_TIME + " ==? "
                , week, "0", "0").find(WorkingTimeBean.class);
        return ListUtils.isEmpty(weekList) ? false : true;
    }
}
