package com.taltalin.trainee.plan.ui.view;

import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.plan.bean.RecordsBean;

import java.util.List;

/**
 *
 * 记录的抽象接口
 */
public interface RecordView {

    // 获取用户训练计划反馈
    public void getTraineeRecord(CardBean cards, List<RecordsBean> mList, boolean hasMore);
    // 获取训练计划反馈
    public void getTrainFeedback();

}
