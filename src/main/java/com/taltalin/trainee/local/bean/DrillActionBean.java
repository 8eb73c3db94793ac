/*
 * Holds one training action as a LitePal model that can also be passed between Android components
 * as a Parcelable. Only the six fields without @Column(ignore = true) are stored as table columns
 * through DataSupport. The ignored fields (selection flag, names, counts, remark and repetition
 * time) stay in memory, but they are still written to and read back from a Parcel. The Parcel
 * constructor and writeToParcel must keep the same field order, so both must change together when
 * a field is added.
 */
package com.taltalin.trainee.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class DrillActionBean extends DataSupport implements Parcelable{

    /**
     * This is a stored column, and with the next five fields these are the only values LitePal
     * persists for this model.
     */
    private String part_id;
    private String instrument_id;
    private String action_id;
    private String action_name;
    private String gist;
    private String body_part;

    /**
     * This in-memory selection state starts false for every new instance and is not saved with the
     * row.
     */
    @Column(ignore = true)
    private boolean select=false;

    //以下为局部变量
    @Column(ignore = true)
    private String part_name;

    @Column(ignore = true)
    private String instrument_name;

    @Column(ignore = true)
    private int count;

    /**
     * Starts at 1 for objects built with the no-argument constructor, while an object rebuilt from
     * a Parcel takes whatever value was written instead.
     */
    @Column(ignore = true)
    private int gruopCount=1;

    @Column(ignore = true)
    private String remark;

    @Column(ignore = true)
    private int repetition_time;
    //图片
    public static final String IMG_START="image_";

    public DrillActionBean() {
    }

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getInstrument_id() {
        return instrument_id;
    }

    public void setInstrument_id(String instrument_id) {
        this.instrument_id = instrument_id;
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


    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getInstrument_name() {
        return instrument_name;
    }

    public void setInstrument_name(String instrument_name) {
        this.instrument_name = instrument_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public int getGruopCount() {
        return gruopCount;
    }

    public void setGruopCount(int gruopCount) {
        this.gruopCount = gruopCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRepetition_time() {
        return repetition_time;
    }

    public void setRepetition_time(int repetition_time) {
        this.repetition_time = repetition_time;
    }

    public String getBody_part() {
        return body_part;
    }

    public void setBody_part(String body_part) {
        this.body_part = body_part;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, and any mismatch makes each
     * later value land in the wrong field or be read as the wrong type.
     */
    protected DrillActionBean(Parcel in) {
        part_id = in.readString();
        instrument_id = in.readString();
        action_id = in.readString();
        action_name = in.readString();
        gist = in.readString();
        // Any non-zero byte counts as selected, while writeToParcel only ever writes 1 or 0.
        select = in.readByte() != 0;
        part_name = in.readString();
        instrument_name = in.readString();
        count = in.readInt();
        gruopCount = in.readInt();
        remark = in.readString();
        repetition_time = in.readInt();
        body_part = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(part_id);
        dest.writeString(instrument_id);
        dest.writeString(action_id);
        dest.writeString(action_name);
        dest.writeString(gist);
        // The flag is stored as one byte, 1 for selected and 0 otherwise, to match the readByte
        // check in the Parcel constructor.
        dest.writeByte((byte) (select ? 0x01 : 0x00));
        dest.writeString(part_name);
        dest.writeString(instrument_name);
        dest.writeInt(count);
        dest.writeInt(gruopCount);
        dest.writeString(remark);
        dest.writeInt(repetition_time);
        dest.writeString(body_part);
    }

    /**
     * The Parcelable contract requires this field, and Android uses it to rebuild instances and to
     * allocate typed arrays when unparcelling.
     */
    public static final Creator<DrillActionBean> CREATOR = new Creator<DrillActionBean>() {
        @Override
        public DrillActionBean createFromParcel(Parcel in) {
            return new DrillActionBean(in);
        }

        @Override
        public DrillActionBean[] newArray(int size) {
            return new DrillActionBean[size];
        }
    };
}
