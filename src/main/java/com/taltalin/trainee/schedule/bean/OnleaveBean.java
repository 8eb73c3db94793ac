/*
 * Record of one leave span, stored through LitePal's DataSupport base and passed between Android
 * components as a Parcelable. Both dates are plain strings with no format or order checks.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class OnleaveBean extends DataSupport implements Parcelable{


    public static final String ONLEAVE = "onleave";

    private int my_id;
    private String start_date;
    private String end_date;

    public int getMy_id() {
        return my_id;
    }

    public void setMy_id(int my_id) {
        this.my_id = my_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads my_id, start_date and end_date back in this same order, so
        // the two must change together.
        dest.writeInt(this.my_id);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
    }

    /**
     * Public no-argument constructor for building an empty record before filling it through
     * setters.
     */
    public OnleaveBean() {
    }

    protected OnleaveBean(Parcel in) {
        this.my_id = in.readInt();
        this.start_date = in.readString();
        this.end_date = in.readString();
    }

    /**
     * Android uses this Creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<OnleaveBean> CREATOR = new Parcelable.Creator<OnleaveBean>() {
        @Override
        public OnleaveBean createFromParcel(Parcel source) {
            return new OnleaveBean(source);
        }

        @Override
        public OnleaveBean[] newArray(int size) {
            return new OnleaveBean[size];
        }
    };
}
