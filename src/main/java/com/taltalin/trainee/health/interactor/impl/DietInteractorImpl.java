/*
 * Turns diet and body-measurement requests into HTTP calls. Each method builds its request body
 * through HealthHttpParams and passes it, with the caller's callback, to the single
 * HttpInteractorImpl created in the constructor. Diet lookups and measurement uploads use the
 * dialog-style callback, while saving a diet record uses a ResultCallback. Saving goes to the
 * share endpoint for a new record and to the modify endpoint for an existing one, depending on
 * whether the record type is already listed in HealthFragment.types.
 */
package com.taltalin.trainee.health.interactor.impl;

import android.content.Context;

import com.taltalin.common.base.refreshview.interactor.IHttpInteractor;
import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.trainee.deit.bean.PickFood;
import com.taltalin.trainee.deit.bean.PickSport;
import com.taltalin.trainee.health.bean.FitnessBean;
import com.taltalin.trainee.health.interactor.IDietInteractor;
import com.taltalin.trainee.health.params.HealthHttpParams;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;

import java.util.List;

public class DietInteractorImpl implements IDietInteractor{


    Context mContext;
    /**
     * Created once per interactor and used by every request it sends.
     */
    private IHttpInteractor httpInteractor;
    public DietInteractorImpl(Context context) {
        this.mContext = context;
        httpInteractor = new HttpInteractorImpl();
    }
    @Override
    public void getHealthDietInfo(String currentDate, DialogCallback dCallback) {
        httpInteractor.dialogCallback("https://trainee.example:4000/diet/get_my_diet", HealthHttpParams.getDietInfo(currentDate), dCallback);
    }

    @Override
    public void dietRecord(List<PickSport> pickSports, List<PickFood> pickFoods, String checkId, String dietTxt,List<String> pathList, ResultCallback dCallback) {
        // A type not yet in HealthFragment.types is sent as a new record; a listed one goes to
        // modify_diet, whose body also carries meal_time.
        if (checkout(checkId)) {
            httpInteractor.resultCallback("https://trainee.example:4000/diet/share_diet", HealthHttpParams.dietRecord(pickSports, pickFoods, checkId, dietTxt,pathList), dCallback);
        } else {
            httpInteractor.resultCallback("https://trainee.example:4000/diet/modify_diet", HealthHttpParams.dietMotify(pickSports, pickFoods, checkId, dietTxt,pathList), dCallback);
        }
    }
/*类型不在HealthFragment.types中时为新记录，否则为修改*/
    private boolean checkout(String checkId) {
        // A null checkId throws here, and an empty types list makes every call a new record.
        for (String type : HealthFragment.types) {
            if (checkId.equals(type)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void addPhysicalData(String itemKey, float itemValue, DialogCallback dCallback) {
        // Both overloads post to the same endpoint: this one sends a single measurement under
        // itemKey, and the other sends every nonzero field of a FitnessBean.
        httpInteractor.dialogCallback("https://trainee.example:4000/fitness/add_physical_data", HealthHttpParams.addPhysicalData(itemKey, itemValue), dCallback);
    }

    @Override
    public void addPhysicalData(FitnessBean value, DialogCallback dCallback) {
        httpInteractor.dialogCallback("https://trainee.example:4000/fitness/add_physical_data", HealthHttpParams.addPhysicalData1(value), dCallback);
    }


}
