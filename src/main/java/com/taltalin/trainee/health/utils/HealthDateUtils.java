/*
 * Static date helpers for the health screens, built on Calendar, SimpleDateFormat and the device's
 * current time and zone. One family encodes a month as a single integer, (year - 1900) * 12 +
 * month with a 1-based month, and decodes it back into labels; the getPageMonth and
 * getDateFromDataNum group all invert that encoding. A second family treats 50 as the current
 * month and shifts by the difference. The rest parse and reformat yyyy-MM-dd strings and return a
 * fallback ("--", "", 0, null or true) instead of throwing when parsing fails. Each method builds
 * its own formatter, so calls share no state.
 */
package com.taltalin.trainee.health.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthDateUtils {
    /**
     * 获取当前的时间数字,以2017年10月为例
     * (2017-1900)*12+10=1414
     *
     * @return
     */
    public static int getCurrentDateNum() {
        Calendar instance = Calendar.getInstance();
        int i = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the +1 gives January as 1, which the decoders below
        // rely on when they map a remainder of 0 to December.
        int i1 = instance.get(Calendar.MONTH) + 1;
        return (i - 1900) * 12 + i1;
    }

    /**
     * 获取代表当前月份的基准数字
     *
     * @return
     */
    public static int get50Num() {
        // getMonth, getYear and getDate each subtract this same literal 50 from their argument, so
        // passing this value selects the current month.
        return 50;
    }

    /**
     * 根据传入的数,获取月份,50代表当前月份
     *
     * @param i
     * @return
     */
    public static String getMonth(int i) {
        Calendar calendar = Calendar.getInstance();
        // The argument is an offset from now: 49 moves one month back and 62 a year ahead.
        // Calendar.add carries across year boundaries, which is why getYear, using the same shift,
        // can report a different year than today.
        calendar.add(Calendar.MONTH, i - 50);
        int i1 = calendar.get(Calendar.MONTH) + 1;
        return i1 + "月";
    }

    /**
     * 根据传入的数,获取年份,50代表当前月份
     *
     * @param i
     * @return
     */
    public static String getYear(int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, i - 50);
        int i1 = calendar.get(Calendar.YEAR);
        return i1 + "年";
    }

    /**
     * 根据传入的数,获取正规格式的日期
     *
     * @param i 50代表当前月份,每加减1前后推一个月
     * @return 如 2017-10
     */
    public static String getDate(int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, i - 50);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    //传进来pagenum或者recordernum，得到时间
    public static String getPageMonthTitle(int pagenum) {
        //得到月份
        int i1;
        // Decodes the month number: a remainder of 0 is December. For 1414, 1414 % 12 = 10 and
        // 1414 / 12 = 117, giving "2017 / 10".
        if (pagenum % 12 == 0) {
            i1 = 12;
        } else {
            i1 = pagenum % 12;
        }
        int year = 0;
        if (i1 == 12) {
            // December values divide one higher than the other months of their year: 1416 / 12 =
            // 118, so one is taken off to get 2017 rather than 2018.
            year = pagenum / 12 + 1900 - 1;
        } else {
            year = pagenum / 12 + 1900;
        }
        return year + " / " + (i1 < 10 ? "0" + i1 : i1);
    }

    public static String getPageMonth(int pagenum) {
        //得到月份
        int i1;
        if (pagenum % 12 == 0) {
            i1 = 12;
        } else {
            i1 = pagenum % 12;
        }
        int year = 0;
        if (i1 == 12) {
            year = pagenum / 12 + 1900 - 1;
        } else {
            year = pagenum / 12 + 1900;
        }
        // The month is not zero-padded here, so 1411 gives "2017-7-01" while the title form pads
        // it to "07".
        return year + "-" + i1 + "-01";
    }

    public static String getDateFromDataNum(int i) {
        int i1;
        if (i % 12 == 0) {
            i1 = 12;
        } else {
            i1 = i % 12;
        }
        int year = 0;
        if (i1 == 12) {
            year = i / 12 + 1900 - 1;
        } else {
            year = i / 12 + 1900;
        }
        return year + "年" + i1 + "月";
    }

    /**
     * Only the month is decoded; the year part of the number is ignored, and the result is padded
     * to two digits, e.g. 1411 gives "07月".
     */
    public static String getMonthFromDataNum(int i) {
        String date = "";
        int i1;
        if (i % 12 == 0) {
            i1 = 12;
        } else {
            i1 = i % 12;
        }
        if (i1 < 10) {
            date = "0" + i1 + "月";
        } else {
            date = i1 + "月";
        }
        return date;
    }

    public static String getYearFromDataNum(int i) {
        int i1;
        if (i % 12 == 0) {
            i1 = 12;
        } else {
            i1 = i % 12;
        }
        int year = 0;
        if (i1 == 12) {
            year = i / 12 + 1900 - 1;
        } else {
            year = i / 12 + 1900;
        }
        return year + "年";
    }

    //以pagenum与当前时间数字的差值作为天数偏移,得到日期
    public static String getDateFromCurrentDate(int pagenum) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd号");
        int currentDateNum = HealthDateUtils.getCurrentDateNum();
        Calendar c = Calendar.getInstance();
        Date d = new Date();
        c.setTime(d);
        // The difference between a month-encoded number and the argument is used as a count of
        // days: passing getCurrentDateNum() - 1 yields yesterday and the current number yields
        // today.
        int dayNum = pagenum - currentDateNum;// 前一天-1
        c.add(Calendar.DAY_OF_MONTH, dayNum);
        d = c.getTime();
        String day = sdf.format(d);
        return day;
    }

    //以pagenum与当前时间数字的差值作为天数偏移,得到yyyy-MM-dd格式的日期
    public static String getFormatDateFromCurrentDate(int pagenum) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int currentDateNum = HealthDateUtils.getCurrentDateNum();
        Calendar c = Calendar.getInstance();
        Date d = new Date();
        c.setTime(d);
        int dayNum = pagenum - currentDateNum;// 前一天-1
        c.add(Calendar.DAY_OF_MONTH, dayNum);
        d = c.getTime();
        String day = sdf.format(d);
        return day;
    }

    /**
     * 将 data 换成时分秒
     */
    public static String getBeforeTimeFromDate(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // The String constructor of Date parses with the rules of Date.parse rather than a fixed
        // pattern and throws IllegalArgumentException on text it cannot read; nothing here catches
        // it.
        Date date = new Date(time);
        String format = sdf.format(date);

        return format;
    }

    /**
     * 输入指定的日期，然后计算该日期之后的一天
     */
    public static String getTomorrowDate(String dateTime) {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String startT = null;
        try {
            c.setTime(sdf.parse(dateTime));//sdf.parse抛出ParseException
            // Calendar is lenient by default, so day 32 rolls into the next month: "2017-10-31"
            // gives "2017-11-01".
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);//日期加1
            Date date = c.getTime();
            startT = sdf.format(date);

        } catch (ParseException ex) {

        }
        // Stays null when the input does not parse as yyyy-MM-dd.
        return startT;
    }

    public static String formatDate(long s, String match) {
        SimpleDateFormat sdf = new SimpleDateFormat(match);
        Date date = new Date();
        // The argument is in seconds; multiplying by 1000 gives the milliseconds Date expects,
        // e.g. 1500000000 becomes 1500000000000.
        date.setTime(s * (long) 1000);
        String day = sdf.format(date);
        return day;
    }

    public static String getFormatDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        String day = sdf.format(date);
        return day;
    }

    /**
     * The caller supplies the SimpleDateFormat pattern; an invalid pattern makes the constructor
     * throw IllegalArgumentException.
     */
    public static String getFormatDate(String match) {
        SimpleDateFormat sdf = new SimpleDateFormat(match);
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        String day = sdf.format(date);
        return day;
    }

    public static String translateDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfSecond = new SimpleDateFormat("yyyy年MM月dd日");
        Date d = null;
        // "--" is returned when the input does not parse.
        String ret = "--";
        try {
            d = sdf.parse(date);
            ret = sdfSecond.format(d);
        } catch (ParseException e) {
        }

        return ret;
    }

    public static String calc2Date(String first, String second) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date d1 = null;
        Date d2 = null;
        String ret = "--";
        try {
            d1 = sdf.parse(first);
            d2 = sdf.parse(second);
            long diff = d2.getTime() - d1.getTime();
            // Integer division truncates partial days, and the +1 counts the first date as day 1:
            // "2017-10-01" to "2017-10-03" is 2 days, giving "减重第3天". A second date before the
            // first gives a negative count.
            int days = (int) (diff / (1000 * 60 * 60 * 24));
            ret = "减重第" + (days + 1) + "天";
        } catch (ParseException e) {
        }

        return ret;
    }

    public static String formatFloat(float number) {
        DecimalFormat fnum = new DecimalFormat("##0.0");
        //要转换的保留小数后面的位数（保留一位小数，所以格式化为0.0，保留俩位就是0.00，以此类推）
        fnum.setRoundingMode(RoundingMode.HALF_DOWN);
        String str = fnum.format(number);
        //返回String类型的number值
        return str;
    }

    public static String calculateDate(String startDate, float totalWeight, float currentWeight, float everyWeekWeight) {
        Calendar cd = Calendar.getInstance();
        try {
            cd.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(startDate));// 从计划开始日算起
        } catch (ParseException e) {
            return "--";
        }
        // The cast applies to the sum, so the week count is rounded half-up for positive quotients
        // before multiplying by 7: total 70, current 65, weekly 2 gives 2.5 + 0.5 = 3 weeks, i.e.
        // 21 days after the start date.
        int dayNum = (int) ((totalWeight - currentWeight) / everyWeekWeight + 0.5f) * 7;
        cd.add(Calendar.DAY_OF_MONTH, dayNum);

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = cd.getTime();
        return f.format(d);
    }

    public static String date2Month(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");

        // "--" is returned when the input does not parse; otherwise "2017-10-05" becomes
        // "2017-10".
        String ret = "--";

        try {
            Date fd = sdf.parse(date);
            ret = format.format(fd);
        } catch (ParseException e) {

        }
        return ret;
    }

    public static int getDay(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        int i1 = 0;
        try {
            c.setTime(sdf.parse(date));
            i1 = c.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
        }
        // 0 means the date did not parse, since a parsed day of month is at least 1.
        return i1;
    }

    /**
     * 由出生日期获得年龄
     *
     * @param getBirthDay 出生日期，yyyy-MM-dd格式
     * @return 年龄，无法计算时为0
     */
    public static int getOlds(String getBirthDay) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int age = 0;
        try {
            Date birthDay = sdf.parse(getBirthDay);
            Calendar cal = Calendar.getInstance();
            // This exception is swallowed by the catch below, so a future birth date yields 0,
            // just like unparseable input.
            if (cal.getTime().before(birthDay)) { //出生日期晚于当前时间，无法计算
                throw new IllegalArgumentException(
                        "The birthDay is before Now.It's unbelievable!");
            }
            int yearNow = cal.get(Calendar.YEAR);  //当前年份
            int monthNow = cal.get(Calendar.MONTH);  //当前月份
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
            cal.setTime(birthDay);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
            age = yearNow - yearBirth; //计算整岁数
            // One year is taken off when this year's birthday has not yet come: born 2000-05-20,
            // on 2017-05-19 the year difference 17 becomes 16; on 2017-05-20 it stays 17.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) age--;
                } else {
                    age--;
                }
            }
        } catch (Exception e) {
        }
        return age;
    }

    /**
     * 获取当前周的星期一到星期天的日期
     */
    public static List<String> getWeekDays() {
        List<String> dates = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        // 2 is Calendar.MONDAY, so the loop walks back to this week's Monday; on a Sunday it steps
        // back six days, treating Sunday as the last day of the week.
        while (calendar.get(Calendar.DAY_OF_WEEK) != 2) {

            calendar.add(Calendar.DATE, -1);

        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (int j = 0; j < 7; j++) {
            dates.add(dateFormat.format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        // Days later than now are dropped, so on a Wednesday only Monday through Wednesday are
        // returned.
        return formatWeeks(dates, dateFormat);
    }

    //将大于当前日期的数据过滤掉
    private static List<String> formatWeeks(List<String> datas, SimpleDateFormat dateFormat) {
        try {
            List<String> weekList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                // Each day is parsed back to its midnight, so today passes once any time has
                // elapsed since midnight and future days fail.
                if (System.currentTimeMillis() > dateFormat.parse(datas.get(i)).getTime()) {
                    weekList.add(datas.get(i));
                }
            }
            return weekList;
        } catch (ParseException e) {
        }
        // null, not an empty list, is returned if a generated date fails to parse.
        return null;
    }


    public static int getHour() {
        // HOUR_OF_DAY is on the 24-hour clock, 0 to 23.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    public static String getYearFormDate(String date) {
        String year = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Calendar c = Calendar.getInstance();

            c.setTime(sdf.parse(date));

            int i1 = c.get(Calendar.YEAR);

            year = String.valueOf(i1);
        } catch (ParseException e) {
        }
        return year;
    }

    public static String getMonthFormDate(String date) {
        String month = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Calendar c = Calendar.getInstance();

            c.setTime(sdf.parse(date));

            int i1 = c.get(Calendar.MONTH);

            // Month is converted to 1-based and not padded, so "2017-07-03" gives "7"; each of
            // these three getters returns "" on parse failure.
            month = String.valueOf(i1 + 1);
        } catch (ParseException e) {
        }
        return month;
    }

    public static String getDayFormDate(String date) {
        String day = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Calendar c = Calendar.getInstance();

            c.setTime(sdf.parse(date));

            int i1 = c.get(Calendar.DATE);

            day = String.valueOf(i1);
        } catch (ParseException e) {
        }
        return day;
    }

    public static boolean isToMonth(String date) {
        // Starts as true, so input that does not parse as yyyy-MM reports the current month.
        boolean iftone = true;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

            Calendar c = Calendar.getInstance();

            c.setTime(sdf.parse(date));

            int year1 = c.get(Calendar.YEAR);

            int month1 = c.get(Calendar.MONTH) + 1;


            Calendar c1 = Calendar.getInstance();

            int year = c1.get(Calendar.YEAR);

            int month = c1.get(Calendar.MONTH) + 1;

            // Both year and month must match the device's current ones; same month of another year
            // is false.
            if (year1 == year && month1 == month) {
                iftone = true;
            } else {
                iftone = false;
            }

        } catch (ParseException e) {
        }
        return iftone;
    }
}
