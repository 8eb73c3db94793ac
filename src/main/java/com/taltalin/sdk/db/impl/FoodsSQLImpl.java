/*
 * Loads grouped food data into LitePal as flat DeitFoodInfo rows and queries them back. saveAll
 * copies every item of each group into its own row tagged with the group's type, isLoad reports
 * whether such a load has happened, and the finders look rows up by type or name substring or by
 * food_id.
 */
package com.taltalin.sdk.db.impl;

import android.text.TextUtils;

import com.taltalin.sdk.bean.DeitFoodInfo;
import com.taltalin.sdk.bean.FoodsInfo;
import com.taltalin.sdk.db.IFoodsSQL;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

public class FoodsSQLImpl implements IFoodsSQL {

    @Override
    public void saveAll(List<FoodsInfo> data) {

        // Rows are only appended; nothing is deleted first, so loading the same data twice stores
        // each food twice.
        for (FoodsInfo foodsInfo : data) {
            List<FoodsInfo.Fruits> fruits = foodsInfo.getFruits();
            for (FoodsInfo.Fruits myFruits : fruits) {
                DeitFoodInfo deitFood = new DeitFoodInfo();
                deitFood.setCarbohydrate(myFruits.getCarbohydrate());
                deitFood.setFat(myFruits.getFat());
                deitFood.setHeat(myFruits.getHeat());
                deitFood.setFood_id(myFruits.getId());
                deitFood.setName(myFruits.getName());
                deitFood.setProtein(myFruits.getProtein());
                deitFood.setPurine(myFruits.getPurine());
                deitFood.setType(foodsInfo.getType());
                deitFood.save();
            }
        }

    }

    @Override
    public boolean isLoad() {
        DeitFoodInfo foodsInfoLitepal =
                DataSupport.findLast(DeitFoodInfo.class);
        // Loaded means the last stored row exists and has a non-empty type, the field saveAll
        // copies from the group.
        return foodsInfoLitepal != null && !TextUtils.isEmpty(foodsInfoLitepal.getType());
    }

    @Override
    public List<DeitFoodInfo> findByType(String type) {
        // Matches any type containing the argument; a % or _ inside the argument also acts as a
        // LIKE wildcard.
        List<DeitFoodInfo> foodsInfoLitepal = DataSupport.where("type like ?", "%" + type + "%")
                .find(DeitFoodInfo.class);
        return foodsInfoLitepal;
    }

    @Override
    public List<DeitFoodInfo> findByName(String key) {
        List<DeitFoodInfo> foodsInfoLitepal = DataSupport.where("name like ?", "%" + key + "%")
                .find(DeitFoodInfo.class);
        return foodsInfoLitepal;
    }

    @Override
    public DeitFoodInfo findById(int id) {
        // If several rows share the food_id, the last one is returned; no match gives null.
        DeitFoodInfo foodsInfoLitepal = DataSupport.where("food_id = ?", id + "")
                .findLast(DeitFoodInfo.class);
        return foodsInfoLitepal;
    }

    @Override
    public List<DeitFoodInfo> findPicked(Set<Integer> pickedSet) {

        List<DeitFoodInfo> details = new ArrayList<>();
        // Results follow the set's iteration order, and ids with no stored row are skipped.
        for (Integer id : pickedSet) {
            DeitFoodInfo deitFoodInfo = DataSupport.where("food_id = ?", id + "").findLast(DeitFoodInfo.class);
            if (deitFoodInfo != null) {
                details.add(deitFoodInfo);
            }
        }
        return details;
    }

    @Override
    public List<DeitFoodInfo> findPicked(List<Integer> data) {
        //去除重复的数据
        Set<Integer> set = new HashSet<>();
        // Duplicates are dropped but first-seen order is kept: [3, 1, 3] gives [3, 1], so each
        // food appears once, in list order.
        List<Integer> newList = new ArrayList<>();
        for (Integer entity : data) {
            if (set.add(entity))
                newList.add(entity);
        }
        List<DeitFoodInfo> details = new ArrayList<>();
        for (Integer id : newList) {
            DeitFoodInfo deitFoodInfo = DataSupport.where("food_id = ?", id + "").findLast(DeitFoodInfo.class);
            if (deitFoodInfo != null) {
                details.add(deitFoodInfo);
            }
        }
        return details;
    }

}
