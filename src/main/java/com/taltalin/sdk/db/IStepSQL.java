/*
 * Looks up the step data saved for a given date string.
 */
package com.taltalin.sdk.db;

import com.taltalin.trainee.main.bean.StepData;

public interface IStepSQL {
    StepData findFromDate(String date);
}
