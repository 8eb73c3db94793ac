/*
 * Weight storage over WeightRecords: save a weight, alone or with a list of strings, and read
 * records for given days, all records, or a single one.
 */
package com.taltalin.sdk.db;

import com.taltalin.sdk.bean.WeightRecords;

import java.util.List;

public interface IWeightSQL {
    void saveWeight(float weight, List<String> data);

    void saveWeight(float weight);

    List<WeightRecords> findWeekDays(List<String> days);

    List<WeightRecords> findAllWeight();

    WeightRecords findWeight();

}
