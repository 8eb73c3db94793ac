/*
 * Stores one day's step count as a LitePal row, with the date and the count both held as strings;
 * StepService reads and writes it.
 */
package com.taltalin.trainee.main.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted step count of a day (today: "yyyy-MM-dd").
 */
public class StepData extends DataSupport {
    /**
     * Matched by string equality, so a row is found only when its date uses exactly the same
     * format.
     */
    private String today;
    /**
     * A decimal string; StepService reads it back with Integer.parseInt, so a non-numeric value
     * would throw there.
     */
    private String step;

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
