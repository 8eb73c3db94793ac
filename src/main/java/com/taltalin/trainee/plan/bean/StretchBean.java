/*
 * A stretching action tied to a trainee and a card, stored through LitePal and Parcelable. Its
 * fields, initial values and parcel layout match RelaxBean one for one. Count begins at 15,
 * gruop_count and action_type at 0, remark is a stored column, and only the select and
 * remarkSelect flags are left out of the table.
 */
package com.taltalin.trainee.plan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 放松拉伸
 */

public class StretchBean extends DataSupport implements Parcelable {
    private String records_id;
    private int trainee_id;
    private int card_id;
    private String action_id;
    private String action_name;
    /**
     * 15 is the starting count for a new instance. With gruop_count left at 0, an action that is
     * never edited reads as 0 groups of 15.
     */
    private int count=15;//次数
    private int gruop_count;//组数
    private int action_type;
    private String remark;
    /**
     * Ignored columns are not saved, so a reloaded row has select and remarkSelect back at false.
     * Both survive a parcel round trip.
     */
    @Column(ignore = true)
    private boolean select=false;//是否选中该动作
    @Column(ignore = true)
    private boolean remarkSelect=false;//是否显示备注

    /**
     * Keeps the initializer values: count 15, both flags false, every other number 0 and every
     * string null.
     */
    public StretchBean() {
    }

    /**
     * Reads eleven values in the same order writeToParcel writes them. Count comes before
     * gruop_count, and each flag is one byte where nonzero means true.
     */
    protected StretchBean(Parcel in) {
        this.records_id = in.readString();
        this.trainee_id = in.readInt();
        this.card_id = in.readInt();
        this.action_id = in.readString();
        this.action_name = in.readString();
        this.count = in.readInt();
        this.gruop_count = in.readInt();
        this.action_type = in.readInt();
        this.remark = in.readString();
        this.select = in.readByte() != 0;
        this.remarkSelect = in.readByte() != 0;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public int getGruop_count() {
        return gruop_count;
    }

    public void setGruop_count(int gruop_count) {
        this.gruop_count = gruop_count;
    }
    public boolean isRemarkSelect() {
        return remarkSelect;
    }

    public void setRemarkSelect(boolean remarkSelect) {
        this.remarkSelect = remarkSelect;
    }
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRecords_id() {
        return records_id;
    }

    public void setRecords_id(String records_id) {
        this.records_id = records_id;
    }

    public int getTrainee_id() {
        return trainee_id;
    }

    public void setTrainee_id(int trainee_id) {
        this.trainee_id = trainee_id;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the constructor at the same position. A
        // mismatch is not detected and shifts every value read after it.
        dest.writeString(this.records_id);
        dest.writeInt(this.trainee_id);
        dest.writeInt(this.card_id);
        dest.writeString(this.action_id);
        dest.writeString(this.action_name);
        dest.writeInt(this.count);
        dest.writeInt(this.gruop_count);
        dest.writeInt(this.action_type);
        dest.writeString(this.remark);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.remarkSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets Android rebuild a StretchBean from a parcel through the protected constructor. newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<StretchBean> CREATOR = new Creator<StretchBean>() {
        @Override
        public StretchBean createFromParcel(Parcel source) {
            return new StretchBean(source);
        }

        @Override
        public StretchBean[] newArray(int size) {
            return new StretchBean[size];
        }
    };
}
