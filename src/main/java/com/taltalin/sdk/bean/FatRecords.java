package com.taltalin.sdk.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted fat record, parsed from the {date, fat} items of fitness_data.fat_records;
 * month ("yyyy-MM") is set by the app.
 */
public class FatRecords extends DataSupport {
    private String month;
    private String date;
    private float fat;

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

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }
}
