/*
 * Parcelable pairing of a TableInfoBean with a ScheduleWeekBean_new, so that a table area and its
 * week schedule travel together in one Parcel.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TableAreaBean implements Parcelable {


    /**
     * Both fields start as null and stay null until their setters run.
     */
    private TableInfoBean tableInfoBean;

    private ScheduleWeekBean_new scheduleWeekBean;

    public TableInfoBean getTableInfoBean() {
        return tableInfoBean;
    }

    public void setTableInfoBean(TableInfoBean tableInfoBean) {
        this.tableInfoBean = tableInfoBean;
    }

    public ScheduleWeekBean_new getScheduleWeekBean() {
        return scheduleWeekBean;
    }

    public void setScheduleWeekBean(ScheduleWeekBean_new scheduleWeekBean) {
        this.scheduleWeekBean = scheduleWeekBean;
    }

    public TableAreaBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two objects are written in this order, and the Parcel constructor reads them back in
        // the same order; either one may be null.
        dest.writeParcelable(this.tableInfoBean, flags);
        dest.writeParcelable(this.scheduleWeekBean, flags);
    }

    protected TableAreaBean(Parcel in) {
        this.tableInfoBean = in.readParcelable(TableInfoBean.class.getClassLoader());
        this.scheduleWeekBean = in.readParcelable(ScheduleWeekBean.class.getClassLoader());
    }

    /**
     * Android calls this Creator to rebuild a TableAreaBean, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<TableAreaBean> CREATOR = new Parcelable.Creator<TableAreaBean>() {
        @Override
        public TableAreaBean createFromParcel(Parcel source) {
            return new TableAreaBean(source);
        }

        @Override
        public TableAreaBean[] newArray(int size) {
            return new TableAreaBean[size];
        }
    };
}
