/*
 * Supplies the workout screen with a copy of its WorkoutListBean list and with names looked up for
 * actions, body parts and equipment. Each lookup is passed straight to a LocalTrainInteractorImpl
 * that is built from the context given to the constructor.
 */
package com.taltalin.trainee.plan.presenter.impl;

import android.content.Context;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.plan.bean.WorkoutListBean;
import com.taltalin.trainee.plan.interactor.ILocalTrainInteractor;
import com.taltalin.trainee.plan.interactor.impl.LocalTrainInteractorImpl;
import com.taltalin.trainee.plan.presenter.IWorkoutPresenter;

import java.util.ArrayList;
import java.util.List;

public class WorkoutPresenterImpl implements IWorkoutPresenter {
    
    private Context mContext;
    private ILocalTrainInteractor localTrainInteractor;
    
    public WorkoutPresenterImpl(Context context) {
        init(context);
    }
    
    private void init(Context context) {
        mContext = context;
        localTrainInteractor = new LocalTrainInteractorImpl(context);
    }
    
    @Override
    public List<WorkoutListBean> initWorkoutList(List<WorkoutListBean> workoutList) {
        // Always returns a new list, which is empty for empty input; changing it leaves the
        // caller's list untouched, though both lists share the same item objects.
        List<WorkoutListBean> list = new ArrayList<>();
        if (!ListUtils.isEmpty(workoutList)) {
            list.addAll(workoutList);
        }
        return list;
    }
    
    @Override
    public DrillActionBean findDrillAction(String action_id) {
        return localTrainInteractor.findDrillAction(action_id);
    }
    
    @Override
    public String findDrillPartName(String part_id) {
        return localTrainInteractor.findDrillPartName(part_id);
    }
    
    @Override
    public String findDrillInstrumentName(String instrument_id) {
        return localTrainInteractor.findDrillInstrumentName(instrument_id);
    }
}
