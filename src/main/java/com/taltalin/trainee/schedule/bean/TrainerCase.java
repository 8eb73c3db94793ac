/*
 * Serializable record of one case. It holds an id, start and end date strings, start and end photo
 * strings, seven float values for the start, and seven matching float values for the end. It has
 * only plain getters and setters, so any pairing or comparison of start and end values is left to
 * callers.
 */
package com.taltalin.trainee.schedule.bean;

import java.io.Serializable;

public class TrainerCase implements Serializable {

    /**
     * id defaults to 0 and every float defaults to 0.0 until set, so an unset value cannot be told
     * apart from a real zero.
     */
    private int id;
    /**
     * Dates and photos are plain strings with no format checks, and each one stays null until its
     * setter runs.
     */
    private String startDate;
    private String endDate;
    private String startPhoto;
    private String endPhoto;
    /**
     * The start fields mirror the end fields one for one, in the same order: arm, hip, chest, fat,
     * waist, weight, leg.
     */
    private float startArm;
    private float startHip;
    private float startChest;
    private float startFat;
    private float startWaist;
    private float startWeight;
    private float startLeg;
    /**
     * Start and end values sit side by side in this one object, so serializing a case always
     * carries both sets together.
     */
    private float endArm;
    private float endHip;
    private float endChest;
    private float endFat;
    private float endWaist;
    private float endWeight;
    private float endLeg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getStartPhoto() {
        return startPhoto;
    }

    public void setStartPhoto(String startPhoto) {
        this.startPhoto = startPhoto;
    }

    public String getEndPhoto() {
        return endPhoto;
    }

    public void setEndPhoto(String endPhoto) {
        this.endPhoto = endPhoto;
    }

    /**
     * The accessors below store and return values directly, with no range or unit checks, so
     * negative or NaN values pass through unchanged.
     */
    public float getStartArm() {
        return startArm;
    }

    public void setStartArm(float startArm) {
        this.startArm = startArm;
    }

    public float getStartHip() {
        return startHip;
    }

    public void setStartHip(float startHip) {
        this.startHip = startHip;
    }

    public float getStartChest() {
        return startChest;
    }

    public void setStartChest(float startChest) {
        this.startChest = startChest;
    }

    public float getStartFat() {
        return startFat;
    }

    public void setStartFat(float startFat) {
        this.startFat = startFat;
    }

    public float getStartWaist() {
        return startWaist;
    }

    public void setStartWaist(float startWaist) {
        this.startWaist = startWaist;
    }

    public float getStartWeight() {
        return startWeight;
    }

    public void setStartWeight(float startWeight) {
        this.startWeight = startWeight;
    }

    public float getStartLeg() {
        return startLeg;
    }

    public void setStartLeg(float startLeg) {
        this.startLeg = startLeg;
    }

    public float getEndArm() {
        return endArm;
    }

    public void setEndArm(float endArm) {
        this.endArm = endArm;
    }

    public float getEndHip() {
        return endHip;
    }

    public void setEndHip(float endHip) {
        this.endHip = endHip;
    }

    public float getEndChest() {
        return endChest;
    }

    public void setEndChest(float endChest) {
        this.endChest = endChest;
    }

    public float getEndFat() {
        return endFat;
    }

    public void setEndFat(float endFat) {
        this.endFat = endFat;
    }

    public float getEndWaist() {
        return endWaist;
    }

    public void setEndWaist(float endWaist) {
        this.endWaist = endWaist;
    }

    public float getEndWeight() {
        return endWeight;
    }

    public void setEndWeight(float endWeight) {
        this.endWeight = endWeight;
    }

    public float getEndLeg() {
        return endLeg;
    }

    public void setEndLeg(float endLeg) {
        this.endLeg = endLeg;
    }
}
