/*
 * A stretching and relaxation action tied to a trainee and a card, persisted through LitePal and
 * Parcelable. Unlike RecordsActionBean, remark here is a stored column; only the select and
 * remarkSelect flags are kept out of the table. Count starts at 15, while gruop_count and
 * action_type have no initializer and start at 0.
 */
package com.taltalin.trainee.plan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 拉伸放松实体类
 */

public class RelaxBean extends DataSupport implements Parcelable {
    private String records_id;
    private int trainee_id;
    private int card_id;
    private String action_id;
    private String action_name;
    private int gruop_count;
    /**
     * The 15 applies only to new instances; the Parcel constructor overwrites it with the written
     * value.
     */
    private int count=15;//次数
    private int action_type;
    /**
     * It has no ignore annotation, so LitePal stores it, unlike the two flags below.
     */
    private String remark;
    @Column(ignore = true)
    private boolean select=false;//是否选中该动作
    @Column(ignore = true)
    private boolean remarkSelect=false;//是否显示备注

    /**
     * Keeps the initializer values: count 15, gruop_count and action_type 0, both flags false.
     */
    public RelaxBean() {
    }

    /**
     * Reads count before gruop_count, the reverse of their declaration order, to match
     * writeToParcel. The two flag bytes come last, select first, and any nonzero byte means true.
     */
    protected RelaxBean(Parcel in) {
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


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isRemarkSelect() {
        return remarkSelect;
    }

    public void setRemarkSelect(boolean remarkSelect) {
        this.remarkSelect = remarkSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is string, int, int, string, string, int (count), int (gruop_count), int, string,
        // byte, byte. The Parcel constructor reads the same sequence, so the two must change
        // together.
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
     * Lets Android rebuild a RelaxBean from a parcel through the protected constructor. newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<RelaxBean> CREATOR = new Creator<RelaxBean>() {
        @Override
        public RelaxBean createFromParcel(Parcel source) {
            return new RelaxBean(source);
        }

        @Override
        public RelaxBean[] newArray(int size) {
            return new RelaxBean[size];
        }
    };
}
