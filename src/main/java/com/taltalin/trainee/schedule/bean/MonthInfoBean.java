/*
 * Holds one cell of a month grid: the numeric year, month and day, text forms of the date and
 * weekday, a start/end pair, flags for selection and for filler days from the neighbouring months,
 * and that day's lessons. The fields are independent of one another, so the code that fills a cell
 * has to keep the numbers and the date text consistent. Nothing here derives one field from
 * another.
 */
package com.taltalin.trainee.schedule.bean;

import java.util.List;

/**
 * 月视图中的一天：before_month/after_month为补齐整周的上月/下月日期，day_click为选中
 */
public class MonthInfoBean {
    private int year;
    /**
     * Whether month counts from 0 or 1 is not fixed here, so compare it only with values produced
     * the same way.
     */
    private int month;
    private int day;
    private String date;
    private String week;
    private String startDate;
    private String endDate;
    private boolean day_click;
    /**
     * With both before_month and after_month false, the cell is a day of the month being shown.
     */
    private boolean before_month;
    private boolean after_month;
    /**
     * Stays null when never set, which differs from an empty list, so readers must handle both
     * cases.
     */
    private List<ScheduleBean> scheduleList;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isDay_click() {
        return day_click;
    }

    public void setDay_click(boolean day_click) {
        this.day_click = day_click;
    }

    public boolean isBefore_month() {
        return before_month;
    }

    public void setBefore_month(boolean before_month) {
        this.before_month = before_month;
    }

    public boolean isAfter_month() {
        return after_month;
    }

    public void setAfter_month(boolean after_month) {
        this.after_month = after_month;
    }

    public List<ScheduleBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<ScheduleBean> scheduleList) {
        this.scheduleList = scheduleList;
    }
}
