/*
 * A plain serializable holder. Every float starts at 0 and birthday starts at null until its
 * setter runs, and nothing here checks or converts the values.
 */
package com.taltalin.trainee.test.brean;

import java.io.Serializable;

/**
 * What the re-assessment screens gather, handed from screen to screen as the extra "testInfo".
 */
public class TestInfo implements Serializable {
    /**
     * Stored as text; this class neither parses nor checks its format.
     */
    private String birthday;
    private float waist;
    private float height;
    private float weight;
    /**
     * targetWeight and weekWeight are stored independently of weight; nothing here derives one
     * value from another.
     */
    private float targetWeight;
    private float weekWeight;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public float getWaist() {
        return waist;
    }

    public void setWaist(float waist) {
        this.waist = waist;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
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
