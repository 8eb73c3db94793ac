/*
 * Represents a course card that is both a LitePal row and a Parcelable, so the same object can be
 * saved and also passed through an Intent or Bundle. The fields are written to the parcel in one
 * fixed order and read back in exactly that order. select is a UI flag that is kept out of the
 * table but still travels through parcels.
 */
package com.taltalin.trainee.own.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted course card, parsed from "course_cards"; my_id is the card id. finish_tag: -1 active,
 * 0 finished (set by CardSQLImpl).
 */
public class CardBean extends DataSupport implements Parcelable {
    /**
     * The server's card id, kept in its own field separate from the row key LitePal manages.
     */
    private int my_id;
    private String course_name;
    private int trainer_id;
    private String trainer_name;
    private int trainee_id;
    private int total_price;
    private int total_lessons;
    private int used_lessons;
    private int course_duration;
    /**
     * Kept as the string received; it is never parsed here.
     */
    private String expire_time;
    private int status;
    /**
     * An int default of 0 means a card built without this field set reads as finished.
     */
    private int finish_tag;
    /**
     * Ignored by LitePal, so it is not a column and reads as false on every card loaded from the
     * database.
     */
    @Column(ignore = true)
    private boolean select;

    /**
     * A public no-argument constructor, which LitePal and fastjson need to create instances.
     */
    public CardBean() {
    }

    public int getMy_id() {
        return my_id;
    }

    public void setMy_id(int my_id) {
        this.my_id = my_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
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

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public int getTotal_lessons() {
        return total_lessons;
    }

    public void setTotal_lessons(int total_lessons) {
        this.total_lessons = total_lessons;
    }

    public int getUsed_lessons() {
        return used_lessons;
    }

    public void setUsed_lessons(int used_lessons) {
        this.used_lessons = used_lessons;
    }

    public int getCourse_duration() {
        return course_duration;
    }

    public void setCourse_duration(int course_duration) {
        this.course_duration = course_duration;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFinish_tag() {
        return finish_tag;
    }

    public void setFinish_tag(int finish_tag) {
        this.finish_tag = finish_tag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same
     * position in both methods, or every later value shifts.
     */
    protected CardBean(Parcel in) {
        my_id = in.readInt();
        course_name = in.readString();
        trainer_id = in.readInt();
        trainer_name = in.readString();
        trainee_id = in.readInt();
        total_price = in.readInt();
        total_lessons = in.readInt();
        used_lessons = in.readInt();
        course_duration = in.readInt();
        expire_time = in.readString();
        status = in.readInt();
        finish_tag = in.readInt();
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(my_id);
        dest.writeString(course_name);
        dest.writeInt(trainer_id);
        dest.writeString(trainer_name);
        dest.writeInt(trainee_id);
        dest.writeInt(total_price);
        dest.writeInt(total_lessons);
        dest.writeInt(used_lessons);
        dest.writeInt(course_duration);
        dest.writeString(expire_time);
        dest.writeInt(status);
        dest.writeInt(finish_tag);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild cards from a parcel.
     */
    public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel in) {
            return new CardBean(in);
        }

        @Override
        public CardBean[] newArray(int size) {
            // Used when a parcel holds an array of cards.
            return new CardBean[size];
        }
    };
}
