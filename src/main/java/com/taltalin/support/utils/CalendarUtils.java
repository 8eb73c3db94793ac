/*
 * Date helpers built on java.util.Calendar and SimpleDateFormat. Strings are parsed by getMillis,
 * mostly through getDateMill with a resource date format. setCalendar turns the result into a
 * Calendar, which is shifted by day or month and written back as year-month-day text. Day shifts
 * rely on Calendar's default lenient mode to carry over month and year ends. Most helpers zero-pad
 * month and day, but the month-step helpers do not pad the month.
 */
package com.taltalin.support.utils;

import android.support.annotation.NonNull;

import com.taltalin.trainee.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日历辅助类
 * 
 * 
 */
public class CalendarUtils {
	/**
	 * 24小时的毫秒数
	 */
	public static final int M24HOURMS = 86400000;

	/**
	 * 按格式把时间解析为毫秒
	 * 
	 * @param time
	 *            传入的时间
	 * @param formatSrt
	 *            时间的格式
	 * @return
	 * @throws ParseException
	 */
	public static long getMillis(String time, String formatSrt) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(formatSrt);
		return format.parse(time).getTime();
	}

	/**
	 * 月日时间格式化
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	public static String formatDate(Long date, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}

	/**
	 * 获取时间戳
	 * 
	 * @param date
	 * @return
	 */
	public static long getDateMill(String date) {
		// Stays 0 if parsing fails, so a bad string yields the epoch instead of an exception.
		long dateMill = 0;
		try {
			dateMill = getMillis(date, ResUtils.getStr(R.string.common_select_show_date_format_two));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateMill;
	}

	/**
	 * 获得操作时间
	 * 
	 * @return
	 */
	public static Calendar setCalendar() {
		Calendar cl = Calendar.getInstance();
		return cl;
	}

	/**
	 * 获得操作时间
	 * 
	 * @return
	 */
	@NonNull
	public static Calendar setCalendar(long dateMill) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dateMill);
		return calendar;
	}

	/**
	 * 获得操作时间
	 * 
	 * @return
	 */
	@NonNull
	public static Calendar setCalendar(String date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(CalendarUtils.getDateMill(date));
		return calendar;
	}

	/**
	 * 获取系统小时
	 * 
	 * @return
	 */
	@NonNull
	public static int getCalendarHour() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour;
	}

	/**
	 * 获得当前时间分钟
	 * 
	 * @return
	 */
	public static int getCalendarMinute() {
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		return minute;
	}

	public static String getCalendarHourMinute() {
		// Hour and minute are not zero-padded, so 9:05 comes out as 9:5.
		return getCurrtDate() + " " + getCalendarHour() + ":" + getCalendarMinute();
	}

	/**
	 * 获取这个日期是周几
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateWeek(String date) {
		// Goes through getDateMill, so an unparseable date returns the weekday label of the epoch
		// in the device time zone.
		Calendar calendar = setCalendar(CalendarUtils.getDateMill(date));
		return getMonthDayWeek(calendar);
	}

	/**
	 * 获取给的的日历的前一天
	 * 
	 * @param cl
	 * @return
	 */
	public static String getBeforeDay(Calendar cl) {
		// Changes the caller's Calendar in place. Setting DATE to the day minus one lets the
		// lenient Calendar step back across months: from 2024-03-01 the result is 2024-02-29.
		int setDay = cl.get(Calendar.DATE);
		cl.set(Calendar.DATE, setDay - 1);

		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH) + 1;
		int day = cl.get(Calendar.DATE);
		// Month and day below 10 get a leading zero, giving text like 2024-02-09.
		return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
	}

	/**
	 * 获取这个时间的前一天
	 * 
	 * @param date
	 * @return
	 */
	public static String getBeforeDay(String date) {
		long dateMill = CalendarUtils.getDateMill(date);
		Calendar cl = setCalendar(dateMill);
		int setDay = cl.get(Calendar.DATE);
		cl.set(Calendar.DATE, setDay - 1);
		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH) + 1;
		int day = cl.get(Calendar.DATE);
		return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
	}

	/**
	 * 获取这个时间的前一天
	 * 
	 * @param date
	 * @return
	 */
	public static Calendar getBeforeDayCalendar(String date) {
		long dateMill = CalendarUtils.getDateMill(date);
		Calendar cl = setCalendar(dateMill);
		int day = cl.get(Calendar.DATE);
		cl.set(Calendar.DATE, day - 1);
		return cl;
	}

	public static String getAfterDay(Calendar cl) {
		// Also modifies the Calendar passed in. Day 31 of a 31-day month becomes the 1st of the
		// next month.
		int setDay = cl.get(Calendar.DATE);
		cl.set(Calendar.DATE, setDay + 1);
		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH) + 1;
		int day = cl.get(Calendar.DATE);
		return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
	}

	/**
	 * 第二天时间
	 * 
	 * @param date
	 * @return
	 */
	public static String getAfterDay(String date) {
		long dateMill = CalendarUtils.getDateMill(date);
		Calendar cl = setCalendar(dateMill);
		int setDay = cl.get(Calendar.DATE);
		cl.set(Calendar.DATE, setDay + 1);

		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH) + 1;
		int day = cl.get(Calendar.DATE);
		return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
	}

	/**
	 * 获取当前n天后的日期
	 * 
	 * @param count
	 * @return
	 */
	public static String getAfterDay(int count) {
		Calendar cl = setCalendar();
		int setDay = cl.get(Calendar.DATE);
		// A count of zero or less leaves the date at today.
		if (count > 0) {
			cl.set(Calendar.DATE, setDay + count);
		}

		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH) + 1;
		int day = cl.get(Calendar.DATE);
		return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
	}

	/**
	 * 第二天时间
	 * 
	 * @param date
	 * @return
	 */
	public static Calendar getAfterDayCalendar(String date) {
		long dateMill = CalendarUtils.getDateMill(date);
		Calendar cl = setCalendar(dateMill);
		int day = cl.get(Calendar.DATE);
		cl.set(Calendar.DATE, day + 1);
		return cl;
	}

	/**
	 * 获取这个日期的日历
	 * 
	 * @param date
	 * @return
	 */
	public static Calendar getCurrtDate(String date) {
		long dateMill = CalendarUtils.getDateMill(date);
		Calendar cl = setCalendar(dateMill);
		int day = cl.get(Calendar.DATE);
		cl.set(Calendar.DATE, day);
		return cl;
	}

	/**
	 * 获取当前日期,格式如2014-02-18
	 * 
	 * @return
	 */
	public static String getCurrtDate() {
		Calendar cl = Calendar.getInstance();
		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH) + 1;
		int day = cl.get(Calendar.DATE);
		return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
	}

	/**
	 * 获取当前n个月后的时间
	 * 
	 * @return
	 */
	public static String getCurrentNextDate(int count) {
		Calendar cl = Calendar.getInstance();
		// add clamps the day to the target month's length, so January 31 plus one month gives the
		// last day of February.
		cl.add(Calendar.MONTH, count);
		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH) + 1;
		int day = cl.get(Calendar.DATE);
		return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
	}

	/**
	 * 得到指定年月的天数
	 * 
	 * @param year
	 *            指定年份
	 * @param month
	 *            指定月份
	 * @return
	 */
	public static int getDaysByYearMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Starting from day 1, rolling back one day wraps within the same month to its last day
		// without changing the month. For year 2024, month 2, this returns 29.
		calendar.roll(Calendar.DAY_OF_MONTH, -1);
		int maxDate = calendar.get(Calendar.DATE);
		return maxDate;
	}

	/**
	 * 这个当前时间上加一个月
	 * 
	 * @param date
	 * @return
	 */
	public static String getNextByMonth(String date) {
		long dateMill = CalendarUtils.getDateMill(date);
		Calendar cl = setCalendar(dateMill);
		cl.add(Calendar.MONTH, 1);
		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH) + 1;
		// The month is not zero-padded and the day is fixed at 01, for example 2024-3-01.
		return year + "-" + month + "-" + "01";
	}

	/**
	 * 这个当前减少一个月
	 * 
	 * @param date
	 * @return
	 */
	public static String getPreviousByMonth(String date) {
		long dateMill = CalendarUtils.getDateMill(date);
		Calendar cl = setCalendar(dateMill);
		cl.add(Calendar.MONTH, -1);
		int year = cl.get(Calendar.YEAR);
		int month = cl.get(Calendar.MONTH) + 1;
		return year + "-" + month + "-" + "01";
	}

	/**
	 * 是否是这个月
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isCurrtYearMonth(String date) {
		long dateMill = CalendarUtils.getDateMill(date);
		Calendar select = setCalendar(dateMill);

		int selectYear = select.get(Calendar.YEAR);
		int selectMonth = select.get(Calendar.MONTH) + 1;

		Calendar currt = setCalendar();
		int currtYear = currt.get(Calendar.YEAR);
		int currtMonth = currt.get(Calendar.MONTH) + 1;

		// True only when both the year and the month match the device's current ones.
		return selectYear == currtYear && (selectMonth == currtMonth);
	}

	/*
	 * 1 = 星期日 2 = 星期一 3 = 星期二 4 = 星期三 5 = 星期四 6 = 星期五 7 = 星期六
	 */
	public static String getMonthDayWeek(Calendar c) {
		int week = c.get(Calendar.DAY_OF_WEEK);
		String weekStr = null;
		switch (week) {
		case 1:
			weekStr = ResUtils.getStr(R.string.work_time_week);
			break;
		case 2:
			weekStr = ResUtils.getStr(R.string.work_time_monday);
			break;
		case 3:
			weekStr = ResUtils.getStr(R.string.work_time_tuesday);
			break;
		case 4:
			weekStr = ResUtils.getStr(R.string.work_time_wednesday);
			break;
		case 5:
			weekStr = ResUtils.getStr(R.string.work_time_thursday);
			break;
		case 6:
			weekStr = ResUtils.getStr(R.string.work_time_friday);
			break;
		case 7:
			weekStr = ResUtils.getStr(R.string.work_time_saturday);
			break;
		// A value outside 1 to 7 would leave weekStr null.
		default:
			break;
		}
		return weekStr;
	}
}
