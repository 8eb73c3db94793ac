/*
 * Saves the current, target and start weights with a start and end time, and reads them back.
 */
package com.taltalin.sdk.db;

import com.taltalin.trainee.record.bean.TargetWeight;

public interface ITargetWeightSQL {

    void saveTargetWeight(float currentWeight, float targetWeight, float startWeight, String endTime, String startTime);

    TargetWeight findTargetWeight();
}
