/*
 * Stores one weight plan as a LitePal row: two date strings and three float weights, copied in and
 * out by plain getters and setters. Nothing here checks that the end follows the start or how the
 * weights relate to each other.
 */
package com.taltalin.trainee.record.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted weight plan (dates "yyyy-MM-dd", weights in kg).
 */
public class TargetWeight extends DataSupport {
    /**
     * The dates stay text, so comparing them as strings orders them correctly only while they keep
     * the zero-padded yyyy-MM-dd form (month 03 sorts before 10 only because of the leading zero).
     */
    private String startDate;
    private String endDate;
    private float currentWeight;
    private float targetWeight;
    private float weekWeight;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public float getCurrentWeight() {
        return currentWeight;
    }

    public void setCurrentWeight(float currentWeight) {
        this.currentWeight = currentWeight;
    }

    public float getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public float getWeekWeight() {
        return weekWeight;
    }

    public void setWeekWeight(float weekWeight) {
        this.weekWeight = weekWeight;
    }
}
