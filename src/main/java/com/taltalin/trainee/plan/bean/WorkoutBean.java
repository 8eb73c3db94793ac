/*
 * Holds one action within a training record: the action, instrument, card, group and trainee it
 * belongs to, its name and remark, and the counts for how it is repeated. LitePal stores every
 * field except the two flags marked as ignored columns, which only carry list-screen state
 * (selected, remark expanded). The bean is also Parcelable, and its Parcel constructor and
 * writeToParcel must agree field by field on order and type.
 */
package com.taltalin.trainee.plan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 训练项目的详细实体
 */
public class WorkoutBean extends DataSupport implements Parcelable {

    private String records_id;

    private int trainee_id;

    private String action_id;

    private String action_name;

    private String instrument_id;

    private int card_id;

    private int group_id;

    private String remark;

    /**
     * The default of 1 applies to beans built with the no-arg constructor; a Parcel overwrites it
     * with the value that was sent.
     */
    private int repetition_time = 1;//动作重复次数

    /**
     * Defaults to 15 in the same way as repetition_time.
     */
    private int count = 15;//动作组数

    private int gruop_count;//动作次数

    private int action_type;//动作类型

    /**
     * Ignored by LitePal, so the flag is never stored: a bean loaded from the database has it
     * false, while one rebuilt from a Parcel keeps the value that was written.
     */
    @Column(ignore = true)
    private boolean select = false;//是否被选中

    @Column(ignore = true)
    private boolean remarkSelect = false;//备注是否被展开

    /**
     * The read order must mirror writeToParcel exactly; instrument_id comes after action_type
     * here, not beside action_id, and both methods keep that placement.
     */
    protected WorkoutBean(Parcel in) {
        records_id = in.readString();
        trainee_id = in.readInt();
        action_id = in.readString();
        action_name = in.readString();
        card_id = in.readInt();
        group_id = in.readInt();
        remark = in.readString();
        repetition_time = in.readInt();
        count = in.readInt();
        gruop_count = in.readInt();
        action_type = in.readInt();
        instrument_id = in.readString();
        // Each flag travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        select = in.readByte() != 0;
        remarkSelect = in.readByte() != 0;
    }

    public static final Creator<WorkoutBean> CREATOR = new Creator<WorkoutBean>() {
        @Override
        public WorkoutBean createFromParcel(Parcel in) {
            return new WorkoutBean(in);
        }

        @Override
        public WorkoutBean[] newArray(int size) {
            return new WorkoutBean[size];
        }
    };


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

    /**
     * Leaves the field defaults in place: repetition_time 1, count 15, both flags false, strings
     * null and the other ints 0.
     */
    public WorkoutBean() {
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


    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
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

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getRepetition_time() {
        return repetition_time;
    }

    public void setRepetition_time(int repetition_time) {
        this.repetition_time = repetition_time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getInstrument_id() {
        return instrument_id;
    }

    public void setInstrument_id(String instrument_id) {
        this.instrument_id = instrument_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor needing special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(records_id);
        dest.writeInt(trainee_id);
        dest.writeString(action_id);
        dest.writeString(action_name);
        dest.writeInt(card_id);
        dest.writeInt(group_id);
        dest.writeString(remark);
        dest.writeInt(repetition_time);
        dest.writeInt(count);
        dest.writeInt(gruop_count);
        dest.writeInt(action_type);
        dest.writeString(instrument_id);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (remarkSelect ? 1 : 0));
    }
}
