package com.taltalin.sdk.bean;

/**
 * One point of a body-data chart: the value measured on a day of the month; sorts by day.
 */
public class FitnessData implements Comparable<FitnessData> {
    private float value;
    private int day;

    public FitnessData(float value, int day) {
        this.value = value;
        this.day = day;
    }

    public float getValue() {
        return value;
    }

    public int getDay() {
        return day;
    }

    @Override
    public int compareTo(FitnessData o) {
        return day < o.day ? -1 : (day == o.day ? 0 : 1);
    }
}
