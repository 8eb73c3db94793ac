/*
 * Presenter contract for the weight screen: submit a weight, submit a weight with a goal, and
 * estimate the weeks and finish date.
 */
package com.taltalin.trainee.record.presenter;

import java.util.List;

public interface IRecordWeightPresenter {
    void recordWeight(float weight, int isFront,List<String> removes);
    void recordTarget(float weight,float goal, float week,int isFront,List<String> removes);
    String calculateDate(float tvGoal, float etClearWeek);
    int calculateWeek(float tvGoal, float etClearWeek);
}
