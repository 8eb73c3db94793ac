package com.taltalin.sdk.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted leg record, parsed from the {date, leg} items of fitness_data.leg_records;
 * month ("yyyy-MM") is set by the app.
 */
public class LegRecords extends DataSupport {
    private String month;
    private String date;
    private float leg;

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

    public float getLeg() {
        return leg;
    }

    public void setLeg(float leg) {
        this.leg = leg;
    }
}
