/*
 * Supplies the stretch screen with a copy of its StretchBean list and with names looked up for
 * actions, body parts and equipment. Each lookup is passed straight to a LocalTrainInteractorImpl
 * that is built from the context given to the constructor.
 */
package com.taltalin.trainee.plan.presenter.impl;

import android.content.Context;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.plan.bean.StretchBean;
import com.taltalin.trainee.plan.interactor.ILocalTrainInteractor;
import com.taltalin.trainee.plan.interactor.impl.LocalTrainInteractorImpl;
import com.taltalin.trainee.plan.presenter.IStretchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 热身
 */
public class StretchPresenterImpl implements IStretchPresenter {
    
    private ILocalTrainInteractor localTrainInteractor;
    private Context mContext;
    
    public StretchPresenterImpl(Context context) {
        init(context);
    }
    
    private void init(Context context) {
        mContext = context;
        localTrainInteractor = new LocalTrainInteractorImpl(context);
    }
    
    @Override
    public List<StretchBean> initWarmupList(List<StretchBean> stretchList) {
        // Always returns a new list, which is empty for empty input; changing it leaves the
        // caller's list untouched, though both lists share the same item objects.
        List<StretchBean> list = new ArrayList<>();
        if (!ListUtils.isEmpty(stretchList)) {
            list.addAll(stretchList);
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
