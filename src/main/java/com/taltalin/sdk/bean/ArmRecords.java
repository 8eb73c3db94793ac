package com.taltalin.sdk.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted arm record, parsed from the {date, arm} items of fitness_data.arm_records;
 * month ("yyyy-MM") is set by the app.
 */
public class ArmRecords extends DataSupport {
    private String month;
    private String date;
    private float arm;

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

    public float getArm() {
        return arm;
    }

    public void setArm(float arm) {
        this.arm = arm;
    }
}
