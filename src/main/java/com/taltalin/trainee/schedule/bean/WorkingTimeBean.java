package com.taltalin.trainee.schedule.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted working time of a trainer on a weekday (week: the R.array.work_time_week label);
 * start_time and end_time 0 mark a rest day; end_date and expire: "yyyy-MM-dd".
 */
public class WorkingTimeBean extends DataSupport {
    private String week;
    private int start_time;
    private int end_time;
    private String end_date;
    private String expire;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}
