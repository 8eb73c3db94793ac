/*
 * Plain mutable holder for one bookable time slot: a display string, the start and end slot
 * numbers, a date string, and two flags for booked and selected state. It has no logic and no
 * serialization of its own.
 */
package com.taltalin.trainee.schedule.bean;

/**
 * 可预约的时间段：time为显示的时间，start_time/end_time为时段序号
 */
public class ScheduleTimeBean {
    private String time;
    /**
     * The slot numbers are ints, so a slot that was never set reads as 0.
     */
    private int start_time;
    private int end_time;
    private String date;
    /**
     * Both flags stay false until their setters change them.
     */
    private boolean order;
    private boolean select;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
