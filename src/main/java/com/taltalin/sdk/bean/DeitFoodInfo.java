/*
 * Extending LitePal's DataSupport gives each instance save and query methods and turns each
 * private field into a table column of the same name. The fields repeat those of FoodsInfo.Fruits
 * plus type, with food_id in place of id.
 */
package com.taltalin.sdk.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted food of the catalogue (one row per food of assets/foods.json); heat is kcal per 100 g,
 * or per hour for a sport.
 */
public class DeitFoodInfo extends DataSupport {
    /**
     * Separate from the row id that LitePal keeps for every saved record.
     */
    private int food_id;
    private String name;
    private String type;
    /**
     * Floats default to 0, so a nutrient never set reads as zero rather than as missing.
     */
    private float heat;
    private float fat;
    private float protein;
    private float carbohydrate;
    private float purine;

    public int getFood_id() {
        return food_id;
    }

    public void setFood_id(int food_id) {
        this.food_id = food_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
