package com.taltalin.sdk.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted chest record, parsed from the {date, chest} items of fitness_data.chest_records;
 * month ("yyyy-MM") is set by the app.
 */
public class ChestRecords extends DataSupport {
    private String month;
    private String date;
    private float chest;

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

    public float getChest() {
        return chest;
    }

    public void setChest(float chest) {
        this.chest = chest;
    }
}
