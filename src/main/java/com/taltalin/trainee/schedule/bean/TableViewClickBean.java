/*
 * Parcelable bundle of a WeekTableAreaEnum tag, a TableAreaBean and a ScheduleBean. The enum
 * travels as its ordinal, with -1 standing for null, and the two beans follow as nested
 * parcelables in a fixed order.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalin.common.bean.params.WeekTableAreaEnum;

public class TableViewClickBean implements Parcelable {


    private WeekTableAreaEnum tag;
    private TableAreaBean areaBean;
    private ScheduleBean scheduleBean;


    public void setTag(WeekTableAreaEnum tag) {
        this.tag = tag;
    }

    public WeekTableAreaEnum getTag() {
        return tag;
    }

    public TableAreaBean getAreaBean() {
        return areaBean;
    }

    public void setAreaBean(TableAreaBean areaBean) {
        this.areaBean = areaBean;
    }

    public ScheduleBean getScheduleBean() {
        return scheduleBean;
    }

    public void setScheduleBean(ScheduleBean scheduleBean) {
        this.scheduleBean = scheduleBean;
    }

    public TableViewClickBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the ordinal instead of the name ties the Parcel to the enum's declaration order,
        // so the writer and reader must use the same constant order. For example, a tag with
        // ordinal 2 is written as 2 and read back as values()[2].
        dest.writeInt(this.tag == null ? -1 : this.tag.ordinal());
        dest.writeParcelable(this.areaBean, flags);
        dest.writeParcelable(this.scheduleBean, flags);
    }

    protected TableViewClickBean(Parcel in) {
        int tmpTag = in.readInt();
        // Any value other than -1 is used directly as an index into values(), so it must lie
        // within the enum's range.
        this.tag = tmpTag == -1 ? null : WeekTableAreaEnum.values()[tmpTag];
        this.areaBean = in.readParcelable(TableAreaBean.class.getClassLoader());
        this.scheduleBean = in.readParcelable(ScheduleBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TableViewClickBean> CREATOR = new Parcelable.Creator<TableViewClickBean>() {
        @Override
        public TableViewClickBean createFromParcel(Parcel source) {
            return new TableViewClickBean(source);
        }

        @Override
        public TableViewClickBean[] newArray(int size) {
            return new TableViewClickBean[size];
        }
    };
}
