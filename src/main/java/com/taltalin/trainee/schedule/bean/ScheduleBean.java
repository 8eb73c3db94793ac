/*
 * Carries one lesson slot both as a LitePal row and as a Parcelable, so one object can be stored
 * and also handed between Android components. writeToParcel and the Parcel constructor go through
 * the fields in the same order, and CREATOR rebuilds an instance through that constructor. Every
 * id, time and code is a primitive int that reads 0 when unset; the strings may be null and cross
 * a parcel as null. Example: start_time 18 and end_time 20 cover slots 18, 19 and 20, which is end
 * - start + 1 = 3.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted lesson slot. data_type: 1 a trainer's class schedule, 2 my own schedule; start_time and
 * end_time are slot keys (end inclusive); status: 0 booked, 1 cancelled (recoverable), 2 to be deleted.
 */
public class ScheduleBean extends DataSupport implements Parcelable {
    private String uuid;
    private int trainer_id;
    private String trainer_name;
    private int trainee_id;
    private String trainee_name;
    private int card_id;
    private String card_name;
    private int record_id;
    private String date;
    private int start_time;
    private int end_time;
    /**
     * A plain int; nothing here restricts status to 0, 1 or 2, and data_type is likewise
     * unchecked.
     */
    private int status;
    private int data_type;

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this public
     * no-argument constructor keeps new ScheduleBean() available.
     */
    public ScheduleBean() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getTrainer_id() {
        return trainer_id;
    }

    public void setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
    }

    public String getTrainer_name() {
        return trainer_name;
    }

    public void setTrainer_name(String trainer_name) {
        this.trainer_name = trainer_name;
    }

    public int getTrainee_id() {
        return trainee_id;
    }

    public void setTrainee_id(int trainee_id) {
        this.trainee_id = trainee_id;
    }

    public String getTrainee_name() {
        return trainee_name;
    }

    public void setTrainee_name(String trainee_name) {
        this.trainee_name = trainee_name;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A field added, dropped or moved in only
     * one of the two methods shifts every later value.
     */
    protected ScheduleBean(Parcel in) {
        uuid = in.readString();
        trainer_id = in.readInt();
        trainer_name = in.readString();
        trainee_id = in.readInt();
        trainee_name = in.readString();
        card_id = in.readInt();
        card_name = in.readString();
        record_id = in.readInt();
        date = in.readString();
        start_time = in.readInt();
        end_time = in.readInt();
        status = in.readInt();
        data_type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeInt(trainer_id);
        dest.writeString(trainer_name);
        dest.writeInt(trainee_id);
        dest.writeString(trainee_name);
        dest.writeInt(card_id);
        dest.writeString(card_name);
        dest.writeInt(record_id);
        dest.writeString(date);
        dest.writeInt(start_time);
        dest.writeInt(end_time);
        dest.writeInt(status);
        dest.writeInt(data_type);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR. newArray only allocates an array of nulls of
     * the given size.
     */
    public static final Creator<ScheduleBean> CREATOR = new Creator<ScheduleBean>() {
        @Override
        public ScheduleBean createFromParcel(Parcel in) {
            return new ScheduleBean(in);
        }

        @Override
        public ScheduleBean[] newArray(int size) {
            return new ScheduleBean[size];
        }
    };
}
