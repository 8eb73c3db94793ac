/*
 * Holds one album entry in memory: the date as separate year, month and day strings, plus the
 * front and side photos as strings. It is built from weight records and is never stored.
 */
package com.taltalin.trainee.own.bean;

/**
 * Describe: 相册中的一条记录（某天的正面照和侧面照），由体重记录生成，不存库
 */
public class MyPhotoInfo {
    private String year;
    private String month;
    private String day;
    private String frontPic;
    private String profilePic;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
