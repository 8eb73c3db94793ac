/*
 * Sends weight and goal records to the fitness API. Each method builds a parameter map with
 * RecordHttpParams and passes it to the shared HttpInteractorImpl, together with a fixed endpoint
 * URL and the caller's DialogCallback. No response is handled here; the callback receives it.
 */
package com.taltalin.trainee.record.interactor.impl;

import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.trainee.record.interactor.IRecordWeightInteractor;
import com.taltalin.trainee.record.params.RecordHttpParams;

import java.util.List;

public class RecordWeightInteractorImpl implements IRecordWeightInteractor {

    /**
     * One HTTP helper per interactor, created in the constructor and reused by both calls.
     */
    private final HttpInteractorImpl httpInteractor;

    public RecordWeightInteractorImpl() {
        httpInteractor = new HttpInteractorImpl();
    }

    @Override
    public void recordWeight(float weight,int isFront,List<String> removes, DialogCallback dialogCallback) {
        httpInteractor.dialogCallback(
                "https://api.example:4000/fitness/add_weight",
                RecordHttpParams.getRecordWeightParams( weight, isFront,removes), dialogCallback);
    }



    @Override
    public void recordTarget(float weight, float goal, float week,
                             DialogCallback dialogCallback) {
        // set_plan carries only the plan fields; the presenter sends the weight first and calls
        // this from that request's callback.
        httpInteractor.dialogCallback(
                "https://api.example:4000/fitness/set_plan",
                RecordHttpParams.getRecordTargetParams( weight, goal,week), dialogCallback);
    }



}
