/*
 * Parcelable description of one table cell. It holds the cell's column and row index, the start
 * and end of its column band and row band as floats, and a time key with a text value. All eight
 * fields are written to and read from the Parcel in one fixed order, so a new field must go in at
 * the same position in both writeToParcel and the Parcel constructor.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TableInfoBean implements Parcelable {
    private float startColArea;
    private float endColArea;
    private float startRowArea;
    private float endRowArea;
    private int colIndex;
    private int rowIndex;

    /**
     * timeKey and timeValue are kept beside the geometry, and nothing in this class keeps them
     * consistent with rowIndex or colIndex.
     */
    private int timeKey;
    private String timeValue;

    public int getTimeKey() {
        return timeKey;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeKey(int timeKey) {
        this.timeKey = timeKey;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    public float getStartColArea() {
        return startColArea;
    }

    public void setStartColArea(float startColArea) {
        this.startColArea = startColArea;
    }

    public float getEndColArea() {
        return endColArea;
    }

    public void setEndColArea(float endColArea) {
        this.endColArea = endColArea;
    }

    public float getStartRowArea() {
        return startRowArea;
    }

    public void setStartRowArea(float startRowArea) {
        this.startRowArea = startRowArea;
    }

    public float getEndRowArea() {
        return endRowArea;
    }

    public void setEndRowArea(float endRowArea) {
        this.endRowArea = endRowArea;
    }

    public int getColIndex() {
        return colIndex;
    }

    public void setColIndex(int colIndex) {
        this.colIndex = colIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public TableInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four floats go first, then the three ints, then the string. The constructor below
        // must read in exactly this sequence, or values end up in the wrong fields.
        dest.writeFloat(this.startColArea);
        dest.writeFloat(this.endColArea);
        dest.writeFloat(this.startRowArea);
        dest.writeFloat(this.endRowArea);
        dest.writeInt(this.colIndex);
        dest.writeInt(this.rowIndex);
        dest.writeInt(this.timeKey);
        dest.writeString(this.timeValue);
    }

    /**
     * Mirrors writeToParcel field for field. A timeValue written as null comes back as null.
     */
    protected TableInfoBean(Parcel in) {
        this.startColArea = in.readFloat();
        this.endColArea = in.readFloat();
        this.startRowArea = in.readFloat();
        this.endRowArea = in.readFloat();
        this.colIndex = in.readInt();
        this.rowIndex = in.readInt();
        this.timeKey = in.readInt();
        this.timeValue = in.readString();
    }

    public static final Parcelable.Creator<TableInfoBean> CREATOR = new Parcelable.Creator<TableInfoBean>() {
        @Override
        public TableInfoBean createFromParcel(Parcel source) {
            return new TableInfoBean(source);
        }

        @Override
        public TableInfoBean[] newArray(int size) {
            return new TableInfoBean[size];
        }
    };
}
