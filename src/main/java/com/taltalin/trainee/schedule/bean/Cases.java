/*
 * Holds one side of a case: a date string, a photo reference and a set of float body measurements,
 * copied in and out with no checks or conversions. A before side and an after side are separate
 * instances of this same type.
 */
package com.taltalin.trainee.schedule.bean;

/**
 * 教练案例中的一侧（before 或 after）：照片与围度
 */
public class Cases {
    private String date;
    private String photo;
    /**
     * Each measurement is a float that defaults to 0, so a field that was never set cannot be told
     * apart from a real zero. The date is free text, and no format is enforced here.
     */
    private float arm;
    private float hip;
    private float chest;
    private float fat;
    private float waist;
    private float weight;
    private float leg;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public float getArm() {
        return arm;
    }

    public void setArm(float arm) {
        this.arm = arm;
    }

    public float getHip() {
        return hip;
    }

    public void setHip(float hip) {
        this.hip = hip;
    }

    public float getChest() {
        return chest;
    }

    public void setChest(float chest) {
        this.chest = chest;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public float getWaist() {
        return waist;
    }

    public void setWaist(float waist) {
        this.waist = waist;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getLeg() {
        return leg;
    }

    public void setLeg(float leg) {
        this.leg = leg;
    }
}
