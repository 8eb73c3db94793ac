/*
 * Callback through which a presenter delivers one day's diet records.
 */
package com.taltalin.trainee.health.ui.view;

import com.taltalin.trainee.health.bean.DietDisplayBean;

import java.util.List;

public interface IDietDataView {
    public void onDietData(List<DietDisplayBean> obj);
}
