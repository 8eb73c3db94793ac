/*
 * A schedule entry that is both a LitePal row (through DataSupport) and an Android Parcelable, so
 * the same object can be stored in the database and passed through an Intent or Bundle. It carries
 * an expire string, a week index and week name, and integer start and end times. writeToParcel and
 * the Parcel constructor must handle the five fields in the same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.taltalin.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class WorkScheduleEntry extends DataSupport implements Parcelable {
    private String expire;
    private int week_index;
    private String week;
    private int start_time;
    private int end_time;

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public int getWeek_index() {
        return week_index;
    }

    public void setWeek_index(int week_index) {
        this.week_index = week_index;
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

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public WorkScheduleEntry() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is expire, week_index, week, start_time, end_time; the Parcel constructor
        // reads them back in exactly this order, so adding a field means changing both places.
        dest.writeString(this.expire);
        dest.writeInt(this.week_index);
        dest.writeString(this.week);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
    }

    protected WorkScheduleEntry(Parcel in) {
        this.expire = in.readString();
        this.week_index = in.readInt();
        this.week = in.readString();
        this.start_time = in.readInt();
        this.end_time = in.readInt();
    }

    public static final Creator<WorkScheduleEntry> CREATOR = new Creator<WorkScheduleEntry>() {
        @Override
        public WorkScheduleEntry createFromParcel(Parcel source) {
            return new WorkScheduleEntry(source);
        }

        @Override
        public WorkScheduleEntry[] newArray(int size) {
            return new WorkScheduleEntry[size];
        }
    };
}
