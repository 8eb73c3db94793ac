/*
 * Plain holder for a profile with whole-number height and weight and a nested Gym; gym stays null
 * until it is set, and the numbers default to 0.
 */
package com.taltalin.trainee.schedule.bean;

/**
 * 教练基本资料（about.basic_profile）
 */
public class BasicProfile {
    private int height;
    private int weight;
    private Gym gym;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Gym getGym() {
        return gym;
    }

    public void setGym(Gym gym) {
        this.gym = gym;
    }
}
