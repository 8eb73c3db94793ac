/*
 * A data holder for one warm-up entry of a training record. It keeps the record, trainee, card and
 * warm-up ids together with meterage, unit, duration and speed. Extending LitePal's DataSupport
 * lets these fields be saved to and loaded from the local database. Being Parcelable lets the same
 * bean be passed between Android components, so the Parcel constructor and writeToParcel must
 * handle the eight fields in one shared order.
 */
package com.taltalin.trainee.plan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class WarmupTrainBean extends DataSupport implements Parcelable {

    private String records_id;

    private int trainee_id;

    private int card_id;

    private int meterage;

    private String warmup_id;

    /**
     * Starts as an empty string so a bean built with the no-arg constructor has a non-null unit,
     * though a Parcel or the setter can still put null here.
     */
    private String unit = "";

    private int duration;

    private int speed;

    public WarmupTrainBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (string, three ints, two
     * strings, two ints); adding or moving a field means changing both methods the same way.
     */
    protected WarmupTrainBean(Parcel in) {
        records_id = in.readString();
        trainee_id = in.readInt();
        card_id = in.readInt();
        meterage = in.readInt();
        warmup_id = in.readString();
        unit = in.readString();
        duration = in.readInt();
        speed = in.readInt();
    }

    public static final Creator<WarmupTrainBean> CREATOR = new Creator<WarmupTrainBean>() {
        @Override
        public WarmupTrainBean createFromParcel(Parcel in) {
            return new WarmupTrainBean(in);
        }

        @Override
        public WarmupTrainBean[] newArray(int size) {
            return new WarmupTrainBean[size];
        }
    };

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
        dest.writeString(records_id);
        dest.writeInt(trainee_id);
        dest.writeInt(card_id);
        dest.writeInt(meterage);
        dest.writeString(warmup_id);
        dest.writeString(unit);
        dest.writeInt(duration);
        dest.writeInt(speed);
    }
}
