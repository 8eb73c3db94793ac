/*
 * Holds a warm-up entry's id and name as a LitePal model, plus a selection flag that is not stored
 * as a column but does survive Parcel transfer. The three values are written and read in the same
 * order.
 */
package com.taltalin.trainee.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class DrillWarmUpBean extends DataSupport implements Parcelable {

    private String warmup_id;
    private String warmup_name;

    /**
     * Defaults to false for new instances and is kept out of the stored row.
     */
    @Column(ignore = true)
    private boolean select=false;

    public static final Creator<DrillWarmUpBean> CREATOR = new Creator<DrillWarmUpBean>() {
        @Override
        public DrillWarmUpBean createFromParcel(Parcel in) {
            return new DrillWarmUpBean(in);
        }

        @Override
        public DrillWarmUpBean[] newArray(int size) {
            return new DrillWarmUpBean[size];
        }
    };

    public String getWarmup_id() {
        return warmup_id;
    }

    public void setWarmup_id(String warmup_id) {
        this.warmup_id = warmup_id;
    }

    public String getWarmup_name() {
        return warmup_name;
    }

    public void setWarmup_name(String warmup_name) {
        this.warmup_name = warmup_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public DrillWarmUpBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: id, name, then the selection byte, where
     * any non-zero value means selected.
     */
    protected DrillWarmUpBean(Parcel in) {
        warmup_id = in.readString();
        warmup_name = in.readString();
        select=in.readByte()!=0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(warmup_id);
        dest.writeString(warmup_name);
        // Writes 1 or 0, which the Parcel constructor turns back into the boolean.
        dest.writeByte((byte) (select?1:0));
    }
}
