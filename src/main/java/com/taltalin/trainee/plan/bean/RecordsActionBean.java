/*
 * One action inside a training record, persisted through LitePal as a DataSupport row and
 * Parcelable so it can be passed between screens. Fields marked @Column(ignore = true) are kept
 * out of the table and exist only in memory, yet they still travel through the parcel; these are
 * remark, the two flags and repetition_time. New instances start with action type 0, 15
 * repetitions and one group. The Parcel constructor replaces those defaults with whatever was
 * written.
 */
package com.taltalin.trainee.plan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 动作
 */

public class RecordsActionBean extends DataSupport implements Parcelable {
    /**
     * The simple class name "RecordsActionBean", usable as a log tag.
     */
    public static final String TAG=RecordsActionBean.class.getSimpleName();
    private String records_id;
    private String part_id;
    private String part_name;
    private String instrument_id;
    private String instrument_name;
    private String action_id;
    private String action_name;
    private String gist;
    /**
     * Starts at 0 on construction; nothing in this class limits it to particular values.
     */
    private int action_type=0;//动作类型
    private String units;//组单位
    /**
     * Together with gruop_count, this makes an action that is never edited read as one group of
     * 15.
     */
    private int count=15;//次数
    private int gruop_count=1;//组数
    private int group_id;//组id
    private int records_type;
    /**
     * Ignored columns are not stored. After a save and reload through LitePal, remark, both flags
     * and repetition_time come back at their initial values (null, false, 0), even though a parcel
     * round trip keeps them.
     */
    @Column(ignore = true)
    private String remark;
    @Column(ignore = true)
    private boolean remarkSelect=false;//是否显示备注
    @Column(ignore = true)
    private int repetition_time;
    @Column(ignore = true)
    private boolean select=false;//是否选中该动作

    /**
     * The no-argument constructor keeps the field initializer values: type 0, count 15, one group,
     * both flags false.
     */
    public RecordsActionBean() {
    }

    /**
     * Reads the eighteen values in exactly the order writeToParcel writes them. Booleans arrive as
     * a single byte, where any nonzero value means true.
     */
    protected RecordsActionBean(Parcel in) {
        this.records_id = in.readString();
        this.part_id = in.readString();
        this.part_name = in.readString();
        this.instrument_id = in.readString();
        this.instrument_name = in.readString();
        this.action_id = in.readString();
        this.action_name = in.readString();
        this.gist = in.readString();
        this.action_type = in.readInt();
        this.units = in.readString();
        this.count = in.readInt();
        this.gruop_count = in.readInt();
        this.group_id = in.readInt();
        this.records_type = in.readInt();
        this.remark = in.readString();
        this.remarkSelect = in.readByte() != 0;
        this.repetition_time = in.readInt();
        this.select = in.readByte() != 0;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getRecords_id() {
        return records_id;
    }

    public void setRecords_id(String records_id) {
        this.records_id = records_id;
    }

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getInstrument_id() {
        return instrument_id;
    }

    public void setInstrument_id(String instrument_id) {
        this.instrument_id = instrument_id;
    }

    public String getInstrument_name() {
        return instrument_name;
    }

    public void setInstrument_name(String instrument_name) {
        this.instrument_name = instrument_name;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getGist() {
        return gist;
    }

    public void setGist(String gist) {
        this.gist = gist;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGruop_count() {
        return gruop_count;
    }

    public void setGruop_count(int gruop_count) {
        this.gruop_count = gruop_count;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getRecords_type() {
        return records_type;
    }

    public void setRecords_type(int records_type) {
        this.records_type = records_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isRemarkSelect() {
        return remarkSelect;
    }

    public void setRemarkSelect(boolean remarkSelect) {
        this.remarkSelect = remarkSelect;
    }

    public int getRepetition_time() {
        return repetition_time;
    }

    public void setRepetition_time(int repetition_time) {
        this.repetition_time = repetition_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor field for field. A mismatch does not fail
        // here; it shifts every later value on the reading side.
        dest.writeString(this.records_id);
        dest.writeString(this.part_id);
        dest.writeString(this.part_name);
        dest.writeString(this.instrument_id);
        dest.writeString(this.instrument_name);
        dest.writeString(this.action_id);
        dest.writeString(this.action_name);
        dest.writeString(this.gist);
        dest.writeInt(this.action_type);
        dest.writeString(this.units);
        dest.writeInt(this.count);
        dest.writeInt(this.gruop_count);
        dest.writeInt(this.group_id);
        dest.writeInt(this.records_type);
        dest.writeString(this.remark);
        // Booleans are written as a 1 or 0 byte because the constructor reads them back with
        // readByte.
        dest.writeByte(this.remarkSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.repetition_time);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets Android rebuild a RecordsActionBean from a parcel through the protected constructor.
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<RecordsActionBean> CREATOR = new Creator<RecordsActionBean>() {
        @Override
        public RecordsActionBean createFromParcel(Parcel source) {
            return new RecordsActionBean(source);
        }

        @Override
        public RecordsActionBean[] newArray(int size) {
            return new RecordsActionBean[size];
        }
    };
}
