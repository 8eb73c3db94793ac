/*
 * Plain holder for one selectable day in the older single-booking picker: year, month and day kept
 * as strings, a combined date string, a weekday label and a selected flag. It has only getters and
 * setters.
 */
package com.taltalin.trainee.schedule.bean;

/**
 * 单次预约（旧）中的一天
 */
public class ScheduleWeekBean {
    /**
     * The date parts are strings here, unlike ScheduleWeekBean_new, which keeps them as ints.
     */
    private String year;
    private String month;
    private String day;
    private String date;
    private String week;
    private boolean select;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
