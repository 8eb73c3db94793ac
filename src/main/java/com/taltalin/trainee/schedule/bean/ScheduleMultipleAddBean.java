/*
 * Parcelable settings for adding a repeating schedule: a frequency tag, an end date string and a
 * list of ScheduleRepetitionBean entries. Writing and reading handle the same three fields in the
 * same order, so both sides must change together.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ScheduleMultipleAddBean implements Parcelable {


    /**
     * These are the values meant for frequency_tag. New instances default to WEEK_TAG, and any
     * other int is stored without checks.
     */
    public static final int DAY_TAG = 1;
    public static final int WEEK_TAG = 2;

    private int frequency_tag = WEEK_TAG;
    private String end_date;
    private List<ScheduleRepetitionBean> repetitionList;

    public ScheduleMultipleAddBean() {
    }
    /**
     * A fresh list is created before readList fills it, so a null list on the sending side comes
     * back as an empty list rather than null.
     */
    protected ScheduleMultipleAddBean(Parcel in) {
        this.frequency_tag = in.readInt();
        this.end_date = in.readString();
        this.repetitionList = new ArrayList<>();
        in.readList(this.repetitionList, ScheduleRepetitionBean.class.getClassLoader());
    }

    public int getFrequency_tag() {
        return frequency_tag;
    }

    public void setFrequency_tag(int frequency_tag) {
        this.frequency_tag = frequency_tag;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public List<ScheduleRepetitionBean> getRepetitionList() {
        return repetitionList;
    }

    public void setRepetitionList(List<ScheduleRepetitionBean> repetitionList) {
        this.repetitionList = repetitionList;
    }


    public static final Parcelable.Creator<ScheduleMultipleAddBean> CREATOR = new Parcelable.Creator<ScheduleMultipleAddBean>() {
        @Override
        public ScheduleMultipleAddBean createFromParcel(Parcel source) {
            return new ScheduleMultipleAddBean(source);
        }

        @Override
        public ScheduleMultipleAddBean[] newArray(int size) {
            return new ScheduleMultipleAddBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.frequency_tag);
        dest.writeString(this.end_date);
        // writeList writes each element by its runtime type, so every repetition entry must be a
        // type that Parcel can write.
        dest.writeList(this.repetitionList);
    }

}
