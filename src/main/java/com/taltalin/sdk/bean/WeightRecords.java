/*
 * A LitePal entity (it extends DataSupport) holding one weight entry: a month and a date kept as
 * strings, front and side photo strings, and the weight as a float; the class itself has only
 * getters and setters, and rows are stored and read through DataSupport.
 */
package com.taltalin.sdk.bean;

import org.litepal.crud.DataSupport;

public class WeightRecords extends DataSupport {

    private String month;
    private String front_photo;
    private String side_photo;
    private String date;
    private float weight;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getFront_photo() {
        return front_photo;
    }

    public void setFront_photo(String front_photo) {
        this.front_photo = front_photo;
    }

    public String getSide_photo() {
        return side_photo;
    }

    public void setSide_photo(String side_photo) {
        this.side_photo = side_photo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
