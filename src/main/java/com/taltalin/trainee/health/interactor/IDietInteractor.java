/*
 * The contract for diet and body-data requests, where each result is delivered to the given
 * callback instead of being returned. addPhysicalData has two overloads: one sends a whole
 * FitnessBean, the other a type string with one value.
 */
package com.taltalin.trainee.health.interactor;

import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.trainee.deit.bean.PickFood;
import com.taltalin.trainee.deit.bean.PickSport;
import com.taltalin.trainee.health.bean.FitnessBean;

import java.util.List;

public interface IDietInteractor {
    void getHealthDietInfo(String date, DialogCallback callBack);

    void addPhysicalData(FitnessBean fitnessBean, DialogCallback callBack);

    void addPhysicalData(String type, float weight, DialogCallback callBack);

    void dietRecord(List<PickSport> pickSport, List<PickFood> pickFood, String mealTime, String mealDate, List<String> pic, ResultCallback
            callBack);
}
