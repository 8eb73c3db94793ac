/*
 * A warm-up entry for a trainee and a card, persisted through LitePal and Parcelable. It holds a
 * warm-up id plus speed, duration and distance values with a unit string. New instances use "km/h"
 * as the unit and 0 for the three numbers, and no field is marked to be left out of the table.
 */
package com.taltalin.trainee.plan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalin.trainee.plan.utils.WarmupEnum;

import org.litepal.crud.DataSupport;

/**
 * 热身
 */

public class WarmupBean extends DataSupport implements Parcelable {
    /**
     * Resolved once, when the class loads, from WarmupEnum.PART_WU_QI_XIE. Nothing in this class
     * assigns it to warmup_id, which stays null on a new instance.
     */
    public static final String DEFAULT_WARMUP_ID = WarmupEnum.PART_WU_QI_XIE.getId();
    private String records_id;
    private int trainee_id;
    private int card_id;
    private String warmup_id;
    private String unit = "km/h";//单位 默认速度
    /**
     * Speed, duration and meterage have no initializer, so a new instance reports 0 for each.
     */
    private int speed;//速度
    private int duration;//时长
    private int meterage;//距离


    public WarmupBean() {
    }


    /**
     * Read order is records_id, trainee_id, card_id, meterage, warmup_id, unit, duration, speed,
     * which differs from declaration order. It must keep matching writeToParcel, or the ints land
     * in the wrong fields.
     */
    protected WarmupBean(Parcel in) {
        this.records_id = in.readString();
        this.trainee_id = in.readInt();
        this.card_id = in.readInt();
        this.meterage = in.readInt();
        this.warmup_id = in.readString();
        // Overwrites the "km/h" initial value with whatever was written, including null.
        this.unit = in.readString();
        this.duration = in.readInt();
        this.speed = in.readInt();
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

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getMeterage() {
        return meterage;
    }

    public void setMeterage(int meterage) {
        this.meterage = meterage;
    }

    public String getWarmup_id() {
        return warmup_id;
    }

    public void setWarmup_id(String warmup_id) {
        this.warmup_id = warmup_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.records_id);
        dest.writeInt(this.trainee_id);
        dest.writeInt(this.card_id);
        // Meterage goes right after the ids and speed goes last; keep this sequence aligned with
        // the Parcel constructor.
        dest.writeInt(this.meterage);
        dest.writeString(this.warmup_id);
        dest.writeString(this.unit);
        dest.writeInt(this.duration);
        dest.writeInt(this.speed);
    }

    /**
     * Lets Android rebuild a WarmupBean from a parcel through the protected constructor. newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<WarmupBean> CREATOR = new Creator<WarmupBean>() {
        @Override
        public WarmupBean createFromParcel(Parcel source) {
            return new WarmupBean(source);
        }

        @Override
        public WarmupBean[] newArray(int size) {
            return new WarmupBean[size];
        }
    };
}
