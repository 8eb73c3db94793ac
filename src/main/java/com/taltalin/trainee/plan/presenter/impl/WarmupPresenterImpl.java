/*
 * Wraps a single warm-up item into a list and looks up warm-up names through a
 * LocalTrainInteractorImpl built from the constructor's context.
 */
package com.taltalin.trainee.plan.presenter.impl;

import android.content.Context;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.trainee.plan.bean.WarmupBean;
import com.taltalin.trainee.plan.interactor.ILocalTrainInteractor;
import com.taltalin.trainee.plan.interactor.impl.LocalTrainInteractorImpl;
import com.taltalin.trainee.plan.presenter.IWarmupPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarmupPresenterImpl implements IWarmupPresenter {
    
    private Context mContext;
    private ILocalTrainInteractor localTrainInteractor;
    
    public WarmupPresenterImpl(Context context) {
        init(context);
    }
    
    private void init(Context context) {
        mContext = context;
        localTrainInteractor = new LocalTrainInteractorImpl(context);
    }
    
    @Override
    public List<WarmupBean> initWarmupList(WarmupBean warmup) {
        // A null item gives an empty list; otherwise the list holds exactly that one item.
        List<WarmupBean> list = new ArrayList<>();
        if (warmup != null) {
            list.add(warmup);
        }
        return list;
    }
    
    @Override
    public String findWarmupName(String warmup_id) {
        // The name lookup is handed to the interactor created in init.
        return localTrainInteractor.findDrillWarmUpName(warmup_id);
    }
    
    @Override
    public void editWarmup(List<WarmupBean> warmupList, Integer evaluate) {
        // Collects the evaluate value and only the first warm-up item into a map, using a new
        // empty WarmupBean when the list is empty.
        Map<String, Object> map = new HashMap<>();
        map.put("evaluate", evaluate);
        if (!ListUtils.isEmpty(warmupList)) {
            map.put("bean", warmupList.get(0));
        }else{
            map.put("bean", new WarmupBean());
        }

    }
}
