package com.taltalin.trainee.deit.bean;

/**
 * A sport of a check-in: its name (sent as "type"), time in minutes and kcal burned.
 */
public class PickSport {
    private String type;
    private int time;
    private int burn;

    public PickSport(String name, int time, int burn) {
        this.type = name;
        this.time = time;
        this.burn = burn;
    }

    public String getType() {
        return type;
    }

    public int getTime() {
        return time;
    }

    public int getBurn() {
        return burn;
    }
}
