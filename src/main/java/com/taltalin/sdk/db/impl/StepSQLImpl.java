/*
 * Returns the latest inserted StepData row whose today column equals the date, or null if there is
 * none.
 */
package com.taltalin.sdk.db.impl;

import com.taltalin.sdk.db.IStepSQL;
import com.taltalin.trainee.main.bean.StepData;

import org.litepal.crud.DataSupport;

public class StepSQLImpl implements IStepSQL {
    @Override
    public StepData findFromDate(String date) {
        return DataSupport.where("today = ?", date).findLast(StepData.class);
    }
}
