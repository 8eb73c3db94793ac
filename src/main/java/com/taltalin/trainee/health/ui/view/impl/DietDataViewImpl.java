/*
 * Implements the diet data view callback: onDietData receives the list of DietDisplayBean items
 * and takes no action on it.
 */
package com.taltalin.trainee.health.ui.view.impl;

import com.taltalin.trainee.health.bean.DietDisplayBean;
import com.taltalin.trainee.health.ui.view.IDietDataView;

import java.util.List;

public class DietDataViewImpl implements IDietDataView {
    @Override
    public void onDietData(List<DietDisplayBean> dietDataInfos) {

    }
}
