/*
 * Supplies the relax screen with a copy of its item list and with names looked up for actions,
 * body parts and equipment. Each lookup is passed straight to a LocalTrainInteractorImpl built
 * from the context given to the constructor, which is the only place it is created.
 */
package com.taltalin.trainee.plan.presenter.impl;

import android.content.Context;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.plan.bean.RelaxBean;
import com.taltalin.trainee.plan.interactor.ILocalTrainInteractor;
import com.taltalin.trainee.plan.interactor.impl.LocalTrainInteractorImpl;
import com.taltalin.trainee.plan.presenter.IRelaxPresenter;

import java.util.ArrayList;
import java.util.List;

public class RelaxPresenterImpl implements IRelaxPresenter {
    
    private ILocalTrainInteractor localTrainInteractor;
    
    private Context mContext;
    
    public RelaxPresenterImpl(Context context) {
        init(context);
    }
    
    private void init(Context context) {
        mContext = context;
        localTrainInteractor = new LocalTrainInteractorImpl(context);
    }
    
    @Override
    public List<RelaxBean> initRelaxList(List<RelaxBean> stretchList) {
        // Always returns a new list, which is empty for empty input; changing it leaves the
        // caller's list alone, though the items are the same objects.
        List<RelaxBean> list = new ArrayList<>();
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
