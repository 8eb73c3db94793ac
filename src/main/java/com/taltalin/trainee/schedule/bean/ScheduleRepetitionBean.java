/*
 * Holds one weekday choice for batch booking, a week label plus a selected flag, and makes it
 * Parcelable so it can move between Android components. writeToParcel flattens the two fields, and
 * CREATOR rebuilds them through the Parcel constructor.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 批量预约的星期，week为R.array.schedule_week中的一项，如"一"
 */
public class ScheduleRepetitionBean implements Parcelable {
    private String week;
    private boolean select;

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

    public ScheduleRepetitionBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing the order on
     * either side would put values in the wrong fields.
     */
    protected ScheduleRepetitionBean(Parcel in) {
        this.week = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Creator<ScheduleRepetitionBean> CREATOR = new Creator<ScheduleRepetitionBean>() {
        @Override
        public ScheduleRepetitionBean createFromParcel(Parcel in) {
            return new ScheduleRepetitionBean(in);
        }

        @Override
        public ScheduleRepetitionBean[] newArray(int size) {
            return new ScheduleRepetitionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.week);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }
}
