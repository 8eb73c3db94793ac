/*
 * Wraps a list of WorkoutBean with one repetition_time value so the whole group can be passed as a
 * single Parcelable; unlike its elements, it is not a LitePal table.
 */
package com.taltalin.trainee.plan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorkoutListBean implements Parcelable {

    /**
     * Defaults to 1 unless set or read from a Parcel.
     */
    private int repetition_time = 1;

    private List<WorkoutBean> list;

    public WorkoutListBean() {
    }

    protected WorkoutListBean(Parcel in) {
        repetition_time = in.readInt();
        // Rebuilds each element with WorkoutBean.CREATOR; paired with writeTypedList below, a null
        // list is written as -1 and comes back as null rather than empty.
        list = in.createTypedArrayList(WorkoutBean.CREATOR);
    }

    public static final Creator<WorkoutListBean> CREATOR = new Creator<WorkoutListBean>() {
        @Override
        public WorkoutListBean createFromParcel(Parcel in) {
            return new WorkoutListBean(in);
        }

        @Override
        public WorkoutListBean[] newArray(int size) {
            return new WorkoutListBean[size];
        }
    };

    public int getRepetition_time() {
        return repetition_time;
    }

    public void setRepetition_time(int repetition_time) {
        this.repetition_time = repetition_time;
    }

    public List<WorkoutBean> getList() {
        return list;
    }

    public void setList(List<WorkoutBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(repetition_time);
        dest.writeTypedList(list);
    }
}
