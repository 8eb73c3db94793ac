/*
 * Describes one day cell in the week view and carries it across Android components. Besides the
 * numeric date parts and labels, it records the bounds of the week the day belongs to and that
 * day's ScheduleBean entries. It also has two flags: one for days past the trainer's work-schedule
 * expiry, one for days on leave or rest. writeToParcel writes ten values in a fixed sequence and
 * the protected constructor reads them in the same sequence, so a new field must be added to both
 * at the same position.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 周视图中的一天：日期、该周起止日期、当天的课程，以及是否超过教练排班有效期、是否请假/休息
 */
public class ScheduleWeekBean_new implements Parcelable {
    private int year;
    private int month;
    private int day;
    private String date;
    private String week;
    /**
     * startDate and endDate bound the whole week rather than this one day, so the days of one week
     * can share the same pair.
     */
    private String startDate;
    private String endDate;
    private List<ScheduleBean> scheduleList;
    private boolean surpassWorkScheduleExpire;
    private boolean onleavesOrRest;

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

    public List<ScheduleBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<ScheduleBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public boolean isSurpassWorkScheduleExpire() {
        return surpassWorkScheduleExpire;
    }

    public void setSurpassWorkScheduleExpire(boolean surpassWorkScheduleExpire) {
        this.surpassWorkScheduleExpire = surpassWorkScheduleExpire;
    }

    public boolean isOnleavesOrRest() {
        return onleavesOrRest;
    }

    public void setOnleavesOrRest(boolean onleavesOrRest) {
        this.onleavesOrRest = onleavesOrRest;
    }

    public ScheduleWeekBean_new() {
    }

    /**
     * The reads mirror writeToParcel exactly: three ints, four strings, the list, then two flag
     * bytes.
     */
    protected ScheduleWeekBean_new(Parcel in) {
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.date = in.readString();
        this.week = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        // The list is created before readList because readList adds into a list the caller
        // supplies. ScheduleBean's class loader lets its elements be rebuilt.
        this.scheduleList = new ArrayList<>();
        in.readList(this.scheduleList, ScheduleBean.class.getClassLoader());
        // The two flags are read as single bytes in the order they were written, expiry first and
        // then leave or rest, and any nonzero byte counts as true.
        this.surpassWorkScheduleExpire = in.readByte() != 0;
        this.onleavesOrRest = in.readByte() != 0;
    }

    public static final Creator<ScheduleWeekBean_new> CREATOR = new Creator<ScheduleWeekBean_new>() {
        @Override
        public ScheduleWeekBean_new createFromParcel(Parcel in) {
            return new ScheduleWeekBean_new(in);
        }

        @Override
        public ScheduleWeekBean_new[] newArray(int size) {
            return new ScheduleWeekBean_new[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeString(this.date);
        dest.writeString(this.week);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        // The list is written before the two flag bytes, and the constructor must read it at the
        // same point.
        dest.writeList(this.scheduleList);
        dest.writeByte(this.surpassWorkScheduleExpire ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onleavesOrRest ? (byte) 1 : (byte) 0);
    }
}
