package com.taltalin.sdk.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted hip record, parsed from the {date, hip} items of fitness_data.hip_records;
 * month ("yyyy-MM") is set by the app.
 */
public class HipRecords extends DataSupport {
    private String month;
    private String date;
    private float hip;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getHip() {
        return hip;
    }

    public void setHip(float hip) {
        this.hip = hip;
    }
}
