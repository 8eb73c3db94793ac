/*
 * Parcelable container for a parsed course record. It holds a string id, trainee and card ids, and
 * a list of PraseRecordBean entries, so the whole record can pass between Android components as
 * one object.
 */
package com.taltalin.trainee.plan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalin.trainee.local.bean.PraseRecordBean;

import java.util.List;

/**
 * 解析的课程详情数据
 */

public class PraseTrainRecordBean implements Parcelable {
    private String my_id;
    private int trainee_id;
    private int card_id;
    private List<PraseRecordBean> records;

    public String getMy_id() {
        return my_id;
    }

    public void setMy_id(String my_id) {
        this.my_id = my_id;
    }

    public int getTrainee_id() {
        return trainee_id;
    }

    public void setTrainee_id(int trainee_id) {
        this.trainee_id = trainee_id;
    }

    public List<PraseRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<PraseRecordBean> records) {
        this.records = records;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }


    /**
     * The no-argument constructor leaves my_id and records null and both ids at 0 until the
     * setters are called.
     */
    public PraseTrainRecordBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is string, int, int, typed list, and the Parcel constructor reads in exactly
        // this order. A field that is added or moved must change in both places.
        dest.writeString(this.my_id);
        dest.writeInt(this.trainee_id);
        dest.writeInt(this.card_id);
        dest.writeTypedList(this.records);
    }

    protected PraseTrainRecordBean(Parcel in) {
        this.my_id = in.readString();
        this.trainee_id = in.readInt();
        this.card_id = in.readInt();
        // Each record is rebuilt with PraseRecordBean.CREATOR. A list written as null comes back
        // as null, not as an empty list.
        this.records = in.createTypedArrayList(PraseRecordBean.CREATOR);
    }

    public static final Creator<PraseTrainRecordBean> CREATOR = new Creator<PraseTrainRecordBean>() {
        @Override
        public PraseTrainRecordBean createFromParcel(Parcel source) {
            return new PraseTrainRecordBean(source);
        }

        @Override
        public PraseTrainRecordBean[] newArray(int size) {
            return new PraseTrainRecordBean[size];
        }
    };
}
