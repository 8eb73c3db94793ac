/*
 * Stores and reads the target-weight plan as TargetWeight rows. Each save inserts a new row, and
 * the reader returns the one with the highest id, so older plans stay in the table but this class
 * never returns them.
 */
package com.taltalin.sdk.db.impl;

import com.taltalin.sdk.db.ITargetWeightSQL;
import com.taltalin.trainee.record.bean.TargetWeight;

import org.litepal.crud.DataSupport;

public class TargetWeightSQLImpl implements ITargetWeightSQL {

    @Override
    public TargetWeight findTargetWeight() {
        // Null when no plan has been saved.
        return DataSupport.findLast(TargetWeight.class);
    }

    @Override
    public void saveTargetWeight(float currentWeight, float targetWeight, float weekWeigth, String startDate, String endDate) {
        TargetWeight mWeight = new TargetWeight();
        mWeight.setEndDate(endDate);
        mWeight.setStartDate(startDate);
        mWeight.setWeekWeight(weekWeigth);
        mWeight.setTargetWeight(targetWeight);
        mWeight.setCurrentWeight(currentWeight);
        mWeight.save();
    }
}
