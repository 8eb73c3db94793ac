/*
 * Converts date strings between the hyphenated year-month-day form and the 年/月/日 form, compares
 * dates against today or against each other, and converts among Date, epoch milliseconds and
 * formatted strings. The methods that compare against today first pass the input through
 * dateToStandard. They then parse both the input and today's date with one pattern, so both values
 * are cut to the same precision before their milliseconds are compared. Parse failures are caught
 * and printed, not thrown, so callers get a default value such as false, -1, 0, null or an empty
 * string. Each call builds its own SimpleDateFormat, so formatters are not shared between calls.
 */
package com.taltalin.support.utils;

import com.tlf.basic.utils.DateFormatUtils;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.trainee.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateAncillaryTools {
	/**
	 * 将 年-月-日 格式日期转换为 年月日格式日期
	 * @param date
	 * @return
	 */
	public static String dateToChinese(String date){
		if(!StringUtils.isEmpty(date)){
			try {
				// Keeps the first ten characters, so "2017-01-05 08:30" becomes "2017-01-05". A
				// shorter input throws here and is handled in the catch block.
				date = date.substring(0, 10);
				StringBuilder dateGroup = new StringBuilder();
				String[] dateArray = date.split("-");
				// Only the first three parts get a suffix, so "2017-01-05" yields "2017年01月05日".
				if(dateArray != null && dateArray.length > 0){
					for (int i = 0; i < dateArray.length; i++) {
						if(i == 0){
							dateGroup.append(dateArray[i]).append("年");	
						}else if(i == 1){
							dateGroup.append(dateArray[i]).append("月");
						}else if(i == 2){
							dateGroup.append(dateArray[i]).append("日");
						}
					}
					date = dateGroup.toString();
				}
			} catch (Exception e) {
				// Reached for inputs under ten characters. The untrimmed string is split the same
				// way, so "2017-1-5" gives "2017年1月5日".
				StringBuilder dateGroup = new StringBuilder();
				String[] dateArray = date.split("-");
				if(dateArray != null && dateArray.length > 0){
					for (int i = 0; i < dateArray.length; i++) {
						if(i == 0){
							dateGroup.append(dateArray[i]).append("年");	
						}else if(i == 1){
							dateGroup.append(dateArray[i]).append("月");
						}else if(i == 2){
							dateGroup.append(dateArray[i]).append("日");
						}
					}
					// Cuts off anything after the 日 suffix. With fewer than three parts no 日 is
					// appended, indexOf gives -1, and substring(0, 0) returns an empty string;
					// "2017-01" therefore yields "".
					date = dateGroup.toString().substring(0, dateGroup.toString().indexOf("日")+1);
				}else{
					e.printStackTrace();
				}
			}
		}
		return date;
	}
	
	/**
	 * 将 年月日 格式日期转换为 年-月-日格式日期
	 * @param date
	 * @return
	 */
	public static String dateToStandard(String date){
		if(!StringUtils.isEmpty(date)){
			try {
				// Turns "2017年01月05日" into "2017-01-05". A string without these characters comes
				// back unchanged.
				date = date.replace("年", "-").replace("月", "-").replace("日", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return date;
	}
	
	/**
	 * 判断日期是否不早于当前日期(xxxx-xx-xx)
	 * @param date
	 * @return
	 */
	public static boolean equalsCurrDate(String date){
		// A null date throws NullPointerException here, since toString is called before any check.
		String dateStr = DateAncillaryTools.dateToStandard(date.toString());
		boolean isTrue = true;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date d;
		try {
			d = format.parse(dateStr);
			// Formatting and then reparsing the current time cuts it to midnight, so an input
			// equal to today does not count as earlier.
			Date nowDate = format.parse(format.format(new Date()));
			if(d == nowDate){
				isTrue = true;
			}else if(d.getTime() < nowDate.getTime()){
				isTrue = false;
			}else{
				isTrue = true;
			}
		} catch (ParseException e) {
			// An unparsable string is treated as earlier than today.
			isTrue = false;
			e.printStackTrace();
		}
		return isTrue;
	}
	/**
	 * 判断日期是否为当天
	 * @param date
	 * @return
	 */
	public static boolean isToday(String date){
		String dateStr = DateAncillaryTools.dateToStandard(date.toString());
		boolean isTrue = false;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date d;
		try {
			d = format.parse(dateStr);
			Date nowDate = format.parse(format.format(new Date()));
			// Both values are midnight in the default time zone, so equal milliseconds mean the
			// same calendar day.
			if(d.getTime() == nowDate.getTime()){
				isTrue = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isTrue;
	}
	/**
	 * 判断日期是否为未来日期
	 * @param date
	 * @return
	 */
	public static boolean isFutureDate(String date){
		String dateStr = DateAncillaryTools.dateToStandard(date.toString());
		boolean isTrue = false;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date d;
		try {
			d = format.parse(dateStr);
			Date nowDate = format.parse(format.format(new Date()));
			if(d.getTime() > nowDate.getTime()){
				isTrue = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isTrue;
	}
	/**
	 * 判断日期是否为历史日期
	 * @param date
	 * @return
	 */
	public static boolean isPassDate(String date){
		String dateStr = DateAncillaryTools.dateToStandard(date.toString());
		boolean isTrue = false;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date d;
		try {
			d = format.parse(dateStr);
			Date nowDate = format.parse(format.format(new Date()));
			if(d.getTime() < nowDate.getTime()){
				isTrue = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isTrue;
	}
	/**
	 * 比较日期
	 * @param dateStr1
	 * @param dateStr2
	 * @return (0: 相等,1：dateStr1大于dateStr2,-1: 其他或错误)
	 */
	public static int equalsDate(String dateStr1,String dateStr2){
		// Textually equal strings return 0 without any parsing.
		if (StringUtils.isEquals(dateStr1,dateStr2)) {
			return 0;
		} else {
			SimpleDateFormat format = new SimpleDateFormat(ResUtils.getStr(R.string.common_select_show_date_format_two));
			try {
				// Both inputs are normalized to day precision by DateFormatUtils and then parsed
				// with a pattern from string resources, so those two formats must agree.
				Date dateOne = format.parse(DateFormatUtils.format(dateStr1, DateFormatUtils.FormatType.DAY));
				Date dateTwo = format.parse(DateFormatUtils.format(dateStr2, DateFormatUtils.FormatType.DAY));
				// Earlier dates return -1. So do different strings for the same day, because their
				// times are equal rather than greater.
				if(dateOne.getTime() > dateTwo.getTime()){
					return 1;
				}else{
					return -1;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}
	/**
	 * 判断时间是否和当前时间大小（xxxx-xx-xx xx:xx）
	 * @param date
	 * @return -1和当前时间相比较：小或相等（之前），1>大于当前时间（之后）
	 */
	public static int equalsCurrDateSize(String date){
		String dateStr = DateAncillaryTools.dateToStandard(date.toString());
		int code = -1;
		// The pattern comes from string resources. The current time is formatted and reparsed with
		// it, so both sides have the same precision.
		SimpleDateFormat format = new SimpleDateFormat(ResUtils.getStr(R.string.common_select_show_date_format_minute));
		Date d;
		try {
			d = format.parse(dateStr);
			Date nowDate = format.parse(format.format(System.currentTimeMillis()));
			if(d == nowDate){
				code = 0;
			}else if(d.getTime() > nowDate.getTime()){
				code = 1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return code;
	}
	/**
	 * 日期转换成字符串
	 * @param data
	 * @param formatType
	 * @return
	 */
	public static String dateToString(Date data, String formatType) {
		return new SimpleDateFormat(formatType).format(data);
	}
	/**
	 * long转换成字符串
	 * @param currentTime
	 * @return
	 */
	public static String longToString(long currentTime, String formatType) {
		String strTime = "";
		try {
			// longToDate already formats and reparses, so the timestamp is cut to the pattern's
			// precision. With "yyyy-MM-dd", any moment in a day maps back to that day's date
			// string.
			Date date = longToDate(currentTime, formatType); // long类型转成Date类型
			strTime = dateToString(date, formatType); // date类型转成String
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strTime;
	}
	/**
	 * 将字符串转为日期
	 * @param strTime
	 * @param formatType
	 * @return
	 */
	public static Date stringToDate(String strTime, String formatType) {
		Date date = null;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(formatType);
			date = formatter.parse(strTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	/**
	 * long转换成Date
	 * @param currentTime
	 * @return
	 */
	public static Date longToDate(long currentTime, String formatType) {
		Date date = null;
		try {
			// For example, with "yyyy-MM-dd" a timestamp at 15:30 is formatted to its date and
			// reparsed as midnight of that day.
			Date dateOld = new Date(currentTime);// 根据long类型的毫秒数生命一个date类型的时间
			String sDateTime = dateToString(dateOld, formatType);// 把date类型的时间转换为string
			date = stringToDate(sDateTime, formatType);// 把String类型转换为Date类型
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}
	/**日期转换成Long
	 * @param date
	 * @return
	 */
	public static long dateToLong(Date date) {
		return date.getTime();
	}
    /**
     * 时间转long
     * @param strTime
     * @return
     */
	public static long stringToLong(String strTime, String formatType) {
		long currentTime = 0;
		try {
			Date date = stringToDate(strTime, formatType); // String类型转成date类型
			// stringToDate returns null on a parse failure, and that becomes 0 here.
			if (date == null) {
				currentTime = 0;
			} else {
				currentTime = dateToLong(date); // date类型转成long类型
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentTime;
	}
	
	/**
	 * 将时间转为时间戳
	 * @param timeString
	 * @return
	 */
	public static Long getTime(String timeString, String formatType) {
		// Unparsable text returns 0.
		long timeStamp = 0;
		SimpleDateFormat sdf = new SimpleDateFormat(formatType);
		try {
			Date d = sdf.parse(timeString);
			timeStamp = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeStamp;
	}
	
	/**
	 * 将  2017-01-01 日期转换为  2017年01月格式日期
	 * @param date
	 * @return
	 */
	public static String getYearMonth(String date){
		if(!StringUtils.isEmpty(date)){
			try {
				// Drops the last hyphen and everything after it: "2017-01-01" becomes "2017-01",
				// which then becomes "2017年01月". Input with no hyphen makes substring throw, so
				// the original string is returned.
				date = date.substring(0, date.lastIndexOf("-"));
				date = date.replace("-", "年") + "月";
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return date;
	}
	/**
	 * 获取dateStr1,dateStr2间隔天数
	 * @param dateStr1
	 * @param dateStr2
	 * @return
	 */
	public static int differentDaysByMillisecond(String dateStr1,String dateStr2) {
		SimpleDateFormat format = new SimpleDateFormat(ResUtils.getStr(R.string.common_select_show_date_format_two));
		try {
			Date dateOne = format.parse(DateFormatUtils.format(dateStr1, DateFormatUtils.FormatType.DAY));
			Date dateTwo = format.parse(DateFormatUtils.format(dateStr2, DateFormatUtils.FormatType.DAY));
		    // Second date minus first, in whole days, truncated toward zero. From 2017-01-01 to
		    // 2017-01-04 gives 3; the reversed order gives -3.
		    int days = (int)((dateTwo.getTime() - dateOne.getTime()) / (1000*3600*24));
		    return days;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A parse failure returns -1.
		return -1;
	}
}
