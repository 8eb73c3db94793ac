/*
 * Builds the seven ScheduleWeekBean_new entries, Monday to Sunday, for the week that holds a date
 * string. setWeekDataList swaps a Sunday for the day before so that it stays the last day of its
 * own week. addWeekList then steps back to that week's Monday in 24-hour increments and creates
 * one bean per day, carrying its year, month, day, formatted date and weekday plus start and end
 * strings shared by the whole week. getWeekList adds a one-day shift for today's date before
 * delegating.
 */
package com.taltalin.trainee.schedule.utils;

import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.bean.ScheduleWeekBean_new;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description: 课程表日期工具类
 */

public class CalendarWeekUtils {

    /**
     * 获取周信息
     * 如果日期为今天：周日取前一天，否则取后一天
     *
     * @param date 日期
     * @return 周信息
     */

    public static List<ScheduleWeekBean_new> getWeekList(String date) {
        Calendar mCalendar = CalendarUtils.setCalendar(CalendarUtils.getDateMill(date));
        int weekNumber = mCalendar.get(Calendar.DAY_OF_WEEK);
        /**判断日期是否为今天*/
        if (DateAncillaryTools.isToday(date)) {
            // DAY_OF_WEEK is 1 on Sunday, so a Sunday today moves back a day. Any other day moves
            // forward one and stays in the same week: a Saturday becomes Sunday, and
            // setWeekDataList then maps it back to Saturday.
            if (weekNumber == 1) {
                // 将日期减一天，从而包含此周
                date = CalendarUtils.getBeforeDay(mCalendar);
                return setWeekDataList(date);
            } else {
                date = CalendarUtils.getAfterDay(mCalendar);
                return setWeekDataList(date);
            }
        }

        return setWeekDataList(date);
    }

    /**
     * 初始化周信息
     *
     * @return 周信息
     */
    public synchronized static List<ScheduleWeekBean_new> setWeekDataList(String date) {
        long mMills = CalendarUtils.getDateMill(date);
        Calendar mCalendar = CalendarUtils.setCalendar(mMills);
        int weekNumber = mCalendar.get(Calendar.DAY_OF_WEEK);

        // Without this, a Sunday would give weekNumber - 2 = -1 in addWeekList and move forward to
        // the next Monday.
        if (weekNumber == 1) {
            String dateBeforeDay = CalendarUtils.getBeforeDay(mCalendar);
            return getBeforeWeekDayList(dateBeforeDay);
        }

        return addWeekList(mMills, weekNumber);
    }


    /**
     * 获取指定日期所在的周
     *
     * @return 周信息
     */
    public static List<ScheduleWeekBean_new> getBeforeWeekDayList(String date) {
        long mMills = CalendarUtils.getDateMill(date);
        Calendar mCalendar = CalendarUtils.setCalendar(mMills);
        int weekNumber = mCalendar.get(Calendar.DAY_OF_WEEK);

        // There is no Sunday check here, so a Sunday date yields the week that starts the
        // following day.
        return addWeekList(mMills, weekNumber);
    }

    /**
     * 增加周
     *
     * @return 周信息
     */
    private static List<ScheduleWeekBean_new> addWeekList(long mMills, int weekNumber) {

        List<ScheduleWeekBean_new> weekMillisList = new ArrayList<>();

        int index = 1;
        final long mill = 86400000;
        final long stateMills = mill * (index - 1);
        // Moves back weekNumber - 2 days to Monday: Wednesday (4) goes back 2 days and Monday (2)
        // stays. index is fixed at 1, so stateMills is 0 and mmInit equals this Monday.
        mMills = (mMills - (86400000 * (weekNumber - 2)));

        // endDate is mmInit plus index + 5 = 6 days, which is the Sunday; all seven beans share
        // this start and end.
        final long mmInit = mMills + stateMills;
        //时间起点
        String startDate = CalendarUtils.formatDate(mmInit,
                ResUtils.getStr(R.string.common_select_show_date_format_two));
        //时间终点
        String endDate = CalendarUtils.formatDate(mmInit + (mill * (index + 5)),
                ResUtils.getStr(R.string.common_select_show_date_format_two));

        for (int i = 0; i < 7; i++) {
            ScheduleWeekBean_new weekBean = setScheduleWeekBean_new(mmInit
                    + (mill * i), startDate, endDate);
            weekMillisList.add(weekBean);

        }

        return weekMillisList;
    }


    /**
     * 设置周时间系统
     */
    private static ScheduleWeekBean_new setScheduleWeekBean_new(long mills, String startDate, String endDate) {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(mills);

        ScheduleWeekBean_new weekBean = new ScheduleWeekBean_new();

        weekBean.setYear(cl.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        weekBean.setMonth(cl.get(Calendar.MONTH) + 1);
        weekBean.setDay(cl.get(Calendar.DAY_OF_MONTH));
        String date = CalendarUtils.formatDate(mills,
                ResUtils.getStr(R.string.common_select_show_date_format_two));

        weekBean.setDate(date);
        String week = CalendarUtils.formatDate(mills,
                ResUtils.getStr(R.string.common_select_show_date_format_week));

        weekBean.setWeek(week);

        weekBean.setStartDate(startDate);
        weekBean.setEndDate(endDate);

        return weekBean;
    }


}
