package com.taltalin.sdk.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted waist record, parsed from the {date, waist} items of fitness_data.waist_records;
 * month ("yyyy-MM") is set by the app.
 */
public class WaistRecords extends DataSupport {
    private String month;
    private String date;
    private float waist;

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

    public float getWaist() {
        return waist;
    }

    public void setWaist(float waist) {
        this.waist = waist;
    }
}
