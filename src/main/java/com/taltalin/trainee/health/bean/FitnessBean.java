/*
 * Carries the nine body measures of one month as floats. Each starts at 0, the value read as "not
 * entered", so a fresh instance is a record with nothing filled in. The same class is used both
 * for the upload and as the event payload, so both sides read the same nine fields under the same
 * 0 rule.
 */
package com.taltalin.trainee.health.bean;

/**
 * The body measures entered for the current month; 0 means "not entered". Sent by
 * add_physical_data and posted as the obj of the "add_physical_data" event.
 */
public class FitnessBean {
    /**
     * A float, so fractional entries such as 60.5 are kept; any field never set reads as 0 and
     * counts as not entered.
     */
    private float arm;
    private float chest;
    private float waist;
    private float hip;
    private float thigh;
    private float leg;
    /**
     * Weight, muscle and fat follow the same 0-means-empty rule as the girth measures above.
     */
    private float weight;
    private float muscle;
    private float fat;

    public float getArm() {
        return arm;
    }

    public void setArm(float arm) {
        this.arm = arm;
    }

    public float getChest() {
        return chest;
    }

    public void setChest(float chest) {
        this.chest = chest;
    }

    public float getWaist() {
        return waist;
    }

    public void setWaist(float waist) {
        this.waist = waist;
    }

    public float getHip() {
        return hip;
    }

    public void setHip(float hip) {
        this.hip = hip;
    }

    public float getThigh() {
        return thigh;
    }

    public void setThigh(float thigh) {
        this.thigh = thigh;
    }

    public float getLeg() {
        return leg;
    }

    public void setLeg(float leg) {
        this.leg = leg;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getMuscle() {
        return muscle;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }
}
