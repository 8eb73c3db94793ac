/*
 * Shape of one food group as held in memory: a type name and its foods, each Fruits entry carrying
 * an id, a name and nutrient numbers. Nothing here saves or converts data. The type belongs to the
 * group, not to each entry.
 */
package com.taltalin.sdk.bean;

import java.util.List;

/**
 * A food type of assets/foods.json with its foods (heat is kcal per 100 g).
 */
public class FoodsInfo {
    private String type;
    private List<Fruits> fruits;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the held list itself, so changes made through it reach this object; null until set.
     */
    public List<Fruits> getFruits() {
        return fruits;
    }

    public void setFruits(List<Fruits> fruits) {
        this.fruits = fruits;
    }

    /**
     * Static, so an instance needs no enclosing FoodsInfo.
     */
    public static class Fruits {
        private int id;
        private String name;
        /**
         * Floats default to 0, so a value never set reads as zero.
         */
        private float heat;
        private float fat;
        private float protein;
        private float carbohydrate;
        private float purine;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getHeat() {
            return heat;
        }

        public void setHeat(float heat) {
            this.heat = heat;
        }

        public float getFat() {
            return fat;
        }

        public void setFat(float fat) {
            this.fat = fat;
        }

        public float getProtein() {
            return protein;
        }

        public void setProtein(float protein) {
            this.protein = protein;
        }

        public float getCarbohydrate() {
            return carbohydrate;
        }

        public void setCarbohydrate(float carbohydrate) {
            this.carbohydrate = carbohydrate;
        }

        public float getPurine() {
            return purine;
        }

        public void setPurine(float purine) {
            this.purine = purine;
        }
    }
}
