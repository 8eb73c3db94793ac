package com.taltalin.trainee.plan.ui.view;

import com.taltalin.trainee.local.bean.PraseRecordBean;

/**
 * Callbacks for saving, commenting on and submitting a training plan, each handed back the
 * affected record.
 */
public interface PlanView {
    /**
     * 保存训练计划
     * @param record
     */
    public void savePlanSucceed(PraseRecordBean record);
    /**
     * 点评、提交 训练计划
     * @param record
     */
    public void conmentPlanCallBack(PraseRecordBean record);
}
