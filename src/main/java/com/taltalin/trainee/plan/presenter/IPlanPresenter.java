package com.taltalin.trainee.plan.presenter;

import com.taltalin.trainee.own.bean.CardBean;

/**
 * http请求逻辑提供接口
 */
public interface IPlanPresenter {
    
    public void getTraineeRecord();
    
    /** 获取记录数据
     * @param cardBean 课程卡对象
     * @param showDialogCallback 是否显示对话框 */
    public void getTraineeRecord(CardBean cardBean, boolean showDialogCallback);
    
    /** 发送反馈时的提交记录
     * @param card_id 我的课程卡id
     * @param lesson_index 第几节课
     * @param feedback 反馈内容
     * @param records_id 单项训练记录id */
    public void sendFeedback(int card_id, int lesson_index, String feedback, String records_id);
}
