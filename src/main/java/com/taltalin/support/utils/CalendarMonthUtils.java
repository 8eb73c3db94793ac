/*
 * Builds the list of day cells for a month calendar grid that runs from Monday to Sunday. The
 * target month's days are added in order. Before them come the last days of the previous month,
 * and after them the first days of the next month, each padding cell flagged as before or after.
 * Every cell is built by setScheduleWeekBean. Dates pass between strings and milliseconds through
 * CalendarUtils.getDateMill, so the input must match its resource date format.
 */
package com.taltalin.support.utils;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.bean.MonthInfoBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 获取月份日历列表
 * 
 */

public class CalendarMonthUtils {
	/**
	 * 获得月周
	 * 
	 * @param date
	 * @return
	 */
	public static List<MonthInfoBean> getMonthDayList(String date) {
		return addCurrtMonthDayList(date);
	}

	/**
	 * 获取一个月的数据
	 * 
	 * @param date
	 * @return
	 */
	private static List<MonthInfoBean> addCurrtMonthDayList(String date) {
		List<MonthInfoBean> weekMillisList = new ArrayList<>();
		// 设置当前月份
		long dateMill = CalendarUtils.getDateMill(date);
		Calendar calendar = CalendarUtils.setCalendar(dateMill);
		// Calendar months are zero-based, so one is added to get the 1-12 month used in the date
		// strings.
		int mMonth = calendar.get(Calendar.MONTH) + 1;
		int mYear = calendar.get(Calendar.YEAR);

		// 当月最大天数
		int currentMonthDay = CalendarUtils.getDaysByYearMonth(mYear, mMonth);

		// 起始日期
		String startDate = mYear + "-" + mMonth + "-1";

		// 结束日期
		String endDate = mYear + "-" + mMonth + "-" + currentMonthDay;

		// 周一前获得前几天
		List<MonthInfoBean> beforeMondeIndex = getBeforeMondeDay(startDate);
		if (!ListUtils.isEmpty(beforeMondeIndex)) {
			weekMillisList.addAll(beforeMondeIndex);
		}

		// Each day is parsed back from an unpadded year-month-day string, and each cell carries
		// this month's first and last day as its range.
		for (int i = 1; i <= currentMonthDay; i++) {
			weekMillisList.add(setScheduleWeekBean(CalendarUtils.getDateMill(mYear + "-" + mMonth + "-" + i),
					startDate, endDate));
		}
		List<MonthInfoBean> afterMondeDay = getAfterMondeDay(endDate);
		if (!ListUtils.isEmpty(afterMondeDay)) {
			weekMillisList.addAll(afterMondeDay);
		}
		return weekMillisList;
	}

	/**
	 * 用上月末尾几天补齐到周一,如果是周日补前面6天,周四补3天,周六补5天
	 * 
	 * @param date
	 * @return
	 */
	public static List<MonthInfoBean> getBeforeMondeDay(String date) {
		List<MonthInfoBean> weekMillisList = new ArrayList<>();
		// 上月第几天应开始计算
		long dateMill = CalendarUtils.getDateMill(date);
		Calendar cl = CalendarUtils.setCalendar(dateMill);
		int mWay = cl.get(Calendar.DAY_OF_WEEK);
		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH) + 1;
		// January's previous month is December of the year before.
		if (month == 1) {
			year = year - 1;
			month = 12;
		} else {
			month = month - 1;
		}
		int daysByYearMonth = CalendarUtils.getDaysByYearMonth(year, month);
		int len = 0;
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The pad is the number of days back
		// to Monday: Sunday 6, Monday 0, Wednesday (4) 2.
		if (mWay == 1) {
			len = 6;
		} else {
			if (mWay > 2) {
				len = (mWay - 2);
			}
		}
		String startDate = year + "-" + month + "-1";
		String endDate = year + "-" + month + "-" + daysByYearMonth;
		// Takes the last len days of the previous month. With a 30-day month and len 3, this adds
		// days 28, 29 and 30 in order.
		for (int i = (daysByYearMonth - len + 1); i <= daysByYearMonth; i++) {
			MonthInfoBean weekBean = setScheduleWeekBean(CalendarUtils
					.getDateMill(year + "-" + month + "-" + i), startDate,
					endDate);
			weekBean.setBefore_month(true);
			weekMillisList.add(weekBean);
		}

		return weekMillisList;
	}

	/**
	 * 用下月开头几天补齐到周日
	 */
	public static List<MonthInfoBean> getAfterMondeDay(String date) {
		List<MonthInfoBean> weekMillisList = new ArrayList<>();
		// 下月需要补几天
		long dateMill = CalendarUtils.getDateMill(date);
		Calendar cl = CalendarUtils.setCalendar(dateMill);
		int mWay = cl.get(Calendar.DAY_OF_WEEK);
		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH) + 1;
		if (month == 12) {
			year = year + 1;
			month = 1;
		} else {
			month = month + 1;
		}

		int daysByYearMonth = CalendarUtils.getDaysByYearMonth(year, month);
		int len = 0;
		// This is the number of days needed after the month's last day to reach Sunday: Sunday (1)
		// needs 0, Monday (2) needs 6, Friday (6) needs 2. Together with the leading pad, the list
		// length is a multiple of seven.
		if (mWay > 1) {
			len = (8 - mWay);
		}

		String startDate = year + "-" + month + "-1";
		String endDate = year + "-" + month + "-" + daysByYearMonth;
		for (int i = 1; i <= len; i++) {
			MonthInfoBean weekBean = setScheduleWeekBean(CalendarUtils
					.getDateMill(year + "-" + month + "-" + i), startDate,
					endDate);
			weekBean.setAfter_month(true);
			weekMillisList.add(weekBean);
		}

		return weekMillisList;
	}

	/**
	 * Year, 1-based month and day come from a Calendar, and the date and week labels come from
	 * resource format strings. The cell is pre-selected when its date is today.
	 */
	private static MonthInfoBean setScheduleWeekBean(long dateMill, String startDate, String endDate) {
		Calendar cl = Calendar.getInstance();
		cl.setTimeInMillis(dateMill);
		MonthInfoBean weekBean = new MonthInfoBean();
		weekBean.setYear(cl.get(Calendar.YEAR));
		weekBean.setMonth(cl.get(Calendar.MONTH) + 1);
		weekBean.setDay(cl.get(Calendar.DAY_OF_MONTH));
		weekBean.setDate(CalendarUtils.formatDate(dateMill, ResUtils.getStr(R.string.common_select_show_date_format_two)));
		weekBean.setWeek(CalendarUtils
				.formatDate(dateMill, ResUtils.getStr(R.string.common_select_show_date_format_week)));
		// 开始结束时间问题
		weekBean.setStartDate(startDate);
		weekBean.setEndDate(endDate);

		// 如果是今天则设为选中
		if (DateAncillaryTools.isToday(weekBean.getDate())) {
			weekBean.setDay_click(true);
		}
		return weekBean;
	}
}
