/*
 * Network operations for posting a weight reading with optional photos and for setting a goal,
 * each reporting back through a DialogCallback.
 */
package com.taltalin.trainee.record.interactor;

import com.taltalin.support.http.DialogCallback;

import java.util.List;

public interface IRecordWeightInteractor {
    void recordWeight(float weight,int isFront,List<String> removes,DialogCallback dialogCallback);
    void recordTarget(float weight, float goal, float week,DialogCallback dialogCallback);
}
