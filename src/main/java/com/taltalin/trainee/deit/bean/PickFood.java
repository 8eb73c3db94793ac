package com.taltalin.trainee.deit.bean;

/**
 * A food of a meal record: name, weight in grams and its kcal.
 */
public class PickFood {
    private String name;
    private float weight;
    private float heat;

    public PickFood(String name, float weight, float heat) {
        this.name = name;
        this.weight = weight;
        this.heat = heat;
    }

    public String getName() {
        return name;
    }

    public float getWeight() {
        return weight;
    }

    public float getHeat() {
        return heat;
    }
}
