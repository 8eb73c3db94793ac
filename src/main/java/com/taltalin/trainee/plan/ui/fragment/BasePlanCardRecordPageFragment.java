/*
 * Base class for pages of the record-details screen. On each call it reads the PraseRecordBean
 * from the hosting PlanRecordDetailsActivity, with no caching, and exposes its warmup,
 * warmup_train and stretch parts.
 */
package com.taltalin.trainee.plan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltalin.trainee.local.bean.PraseRecordBean;
import com.taltalin.trainee.plan.bean.StretchBean;
import com.taltalin.trainee.plan.bean.WarmupBean;
import com.taltalin.trainee.plan.bean.WarmupTrainBean;
import com.taltalin.trainee.plan.ui.activity.PlanRecordDetailsActivity;

import java.util.List;

public class BasePlanCardRecordPageFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Subclasses call this and then inflate their own layout, ignoring what it returns.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    /**
     * Valid only while the page is attached to a PlanRecordDetailsActivity: a detached page gets
     * null here, and any other host fails the cast.
     */
    protected PlanRecordDetailsActivity getSupperActivty() {
        return (PlanRecordDetailsActivity) getActivity();
    }

    protected PraseRecordBean getRecordBean() {
        return getSupperActivty().getRecordBean();
    }

    protected WarmupBean getWarmupBean() {
        return getRecordBean().getWarmup();
    }
    protected WarmupTrainBean getWarmupTrainBean() {
        return getRecordBean().getWarmup_train();
    }

    protected List<StretchBean> getStretchList() {
        return getRecordBean().getStretch();
    }
}
