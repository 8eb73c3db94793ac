package com.taltalin.sdk.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted muscle record, parsed from the {date, muscle} items of fitness_data.muscle_records;
 * month ("yyyy-MM") is set by the app.
 */
public class MuscleRecords extends DataSupport {
    private String month;
    private String date;
    private float muscle;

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

    public float getMuscle() {
        return muscle;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }
}
