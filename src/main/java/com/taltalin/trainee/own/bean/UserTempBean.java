/*
 * Keeps the profile guide's answers as one LitePal row, where each private field is a column and
 * the getters and setters only copy values in and out. Nothing checks or converts them. Unset
 * fields keep Java defaults: null for the strings and 0 for sex, height and weight.
 */
package com.taltalin.trainee.own.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted answers of the profile guide.
 */
public class UserTempBean extends DataSupport {
    private String nick_name;
    private String birth;
    private int sex;
    private String career;
    private String purpose;
    private String experience;
    /**
     * Height is whole numbers only, while weight keeps a fraction, so a height with a fraction has
     * to be rounded before setHeight.
     */
    private int height;
    private float weight;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
