package com.taltalin.sdk.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted thigh record, parsed from the {date, thigh} items of fitness_data.thigh_records;
 * month ("yyyy-MM") is set by the app.
 */
public class ThighRecords extends DataSupport {
    private String month;
    private String date;
    private float thigh;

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

    public float getThigh() {
        return thigh;
    }

    public void setThigh(float thigh) {
        this.thigh = thigh;
    }
}
