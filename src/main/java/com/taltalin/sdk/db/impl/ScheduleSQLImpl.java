/*
 * Queries and updates ScheduleBean rows in the local LitePal table, building where clauses from
 * the column-name constants and binding every value as a string argument. Rows are split by
 * data_type. The existence checks look only at type 1 rows. The current trainee's schedule and the
 * status updates work on type 2 rows, and the per-day lists read rows of every type. The
 * trainee-scoped queries take the id from BaseApplication.user, so a user must be set before they
 * are called.
 */
package com.taltalin.sdk.db.impl;

import android.content.ContentValues;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.sdk.db.IScheduleSQL;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.schedule.bean.ScheduleBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ScheduleSQLImpl implements IScheduleSQL {
    private static final String COL_KEY_START_TIME = "start_time";
    private static final String COL_KEY_DATE = "date";

    /**
     * Column names for the where clauses below; they must match the columns of the ScheduleBean
     * table.
     */
    public static final String UUID = "uuid";
    public static final String TRAINEE_ID = "trainee_id";
    public static final String TRANER_ID = "trainer_id";
    public static final String DATE = "date";
    public static final String START_TIME = "start_time";

    public static final String END_TIME = "end_time";
    public static final String STATUS = "status";
    public static final String CARD_ID = "card_id";
    public static final String DATA_TYPE = "data_type";

    @Override
    public int deleteAll(int dataType) {
        return DataSupport.deleteAll(ScheduleBean.class, DATA_TYPE + " = ? ", "" + dataType);
    }

    @Override
    public boolean save(List<ScheduleBean> list) {
        boolean isSuccess = true;
        try {
            DataSupport.saveAll(list);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public boolean save(ScheduleBean scheduleBean) {
        return scheduleBean != null ? scheduleBean.save() : false;
    }

    @Override
    public boolean getDateAllTimeIsOrder(String date, int startTime, int endTime) {
        List<ScheduleBean> list = DataSupport
                .where(DATE + " = ? and " + START_TIME + " <= ? and " + END_TIME
                                + " >=? and " + DATA_TYPE + " = ? ",
                        date, "" + startTime,
                        "" + (endTime - 1), "1")
                .find(ScheduleBean.class);
        return !ListUtils.isEmpty(list);
    }

    @Override
    public boolean getDateIsOrderByOneself(int trainer_id, int trainee_id, String date) {
        List<ScheduleBean> list = DataSupport
                .where(DATE + " = ? and " + TRANER_ID + " = ? and " + TRAINEE_ID + " =? and " + DATA_TYPE + " = ? ", date, "" + trainer_id, "" + trainee_id, "1")
                .find(ScheduleBean.class);
        return !ListUtils.isEmpty(list);
    }

    @Override
    public boolean getEndDateAllTimeIsOrder(String endDate, int startTime, int endTime) {
        List<ScheduleBean> list = DataSupport
                .where(DATE + " >= ? and " + DATE + " <= ? and " + START_TIME + " <= ? and " + END_TIME
                                + " >=? and " + DATA_TYPE + " = ? ",
                        CalendarUtils.getCurrtDate(), endDate, "" + startTime,
                        "" + (endTime - 1), "1")
                .find(ScheduleBean.class);
        return !ListUtils.isEmpty(list);
    }

    /**
     * 结合教练计划表数据
     */
    @Override
    public List<ScheduleBean> getSchedule(String day) {
        // Type 2 rows for one day where the current user is the trainee, sorted by start_time
        // ascending.
        List<ScheduleBean> List = DataSupport
                .where(DATE + " = ? and " + TRAINEE_ID + " = ? and " + DATA_TYPE + " = ?  ", day,
                        "" + BaseApplication.user.getMy_id(), "2")
                .order(START_TIME).find(ScheduleBean.class);
        return List;
    }

    @Override
    public List<ScheduleBean> getCardSchedule(int card_id) {
        // All type 2 rows for one card of the current trainee, sorted by date and then by
        // start_time.
        List<ScheduleBean> list = DataSupport.where(
                "" + CARD_ID + "= ? and " + TRAINEE_ID + " = ? and " + DATA_TYPE + " = ?  ",
                "" + card_id, "" + BaseApplication.user.getMy_id(), "2").order(DATE + " ASC ," + START_TIME + " ASC").find(ScheduleBean.class);
        return list;
    }

    @Override
    public boolean updateStatus(ScheduleBean bean) {
        boolean isSuccess = true;
        try {
            if (bean.getStatus() == 0) {
                ContentValues values = new ContentValues();
                values.put(STATUS, "1");
                DataSupport.updateAll(ScheduleBean.class, values, UUID
                        + " = ?  and " + DATA_TYPE + " = ? ", bean.getUuid(), "2");
            } else if (bean.getStatus() == 1) {
                ContentValues values = new ContentValues();
                values.put(STATUS, "0");
                DataSupport.updateAll(ScheduleBean.class, values, UUID
                        + " = ?  and " + DATA_TYPE + " = ? ", bean.getUuid(), "2");
            } else if (bean.getStatus() == 2) {
                DataSupport.deleteAll(ScheduleBean.class, UUID
                        + " = ?  and " + DATA_TYPE + " = ? ", bean.getUuid(), "2");
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public List<ScheduleBean> getDayScheduleOrderByStartTime(String day) {
        // No data_type filter, so rows of every type for the day come back, earliest start first.
        return DataSupport.where(DATE + "  = ? ", day).order(START_TIME + "  ASC ").find(ScheduleBean.class);
    }

    @Override
    public List<ScheduleBean> getDayScheduleOrderById(String day, int traner_id) {
        // Same as above, limited to one trainer_id.
        return DataSupport.where(DATE + "  = ? and trainer_id = ?", day, String.valueOf(traner_id)).order(START_TIME + "  ASC ").find(ScheduleBean.class);
    }
}
