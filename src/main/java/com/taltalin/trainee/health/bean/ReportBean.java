/*
 * A serializable value holder for one report: an integer eathot and score, a text level, and float
 * body fat, body age and BMI. It has only plain getters and setters and does no checks.
 * Implementing Serializable lets it travel as a serializable extra in an Android Bundle.
 */
package com.taltalin.trainee.health.bean;

import java.io.Serializable;

public class ReportBean implements Serializable {
    /**
     * Until the setters run, the numeric fields read as zero and level reads as null.
     */
    private int eathot;
    private int score;
    private String level;
    private float bodyfat;
    private float bodyage;
    private float bmi;

    public int getEathot() {
        return eathot;
    }

    public void setEathot(int eathot) {
        this.eathot = eathot;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public float getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(float bodyfat) {
        this.bodyfat = bodyfat;
    }

    public float getBodyage() {
        return bodyage;
    }

    public void setBodyage(float bodyage) {
        this.bodyage = bodyage;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }
}
