package com.taltalin.trainee.plan.interactor;

import com.taltalin.trainee.local.bean.PraseRecordBean;
import com.taltalin.trainee.plan.bean.RecordsBean;

public interface IRecordsInteractor {

    /**
     * 更新反馈
     *
     * @param feedback
     */
    void updateRecordsFeedback(String feedback, String records_id);

    /**
     * 根据卡号、会员号、训练序本  是否已经增加记录
     *
     * @param card_id
     * @param trainee_id
     * @param lesson_index
     * @return
     */
    RecordsBean findFinishRecords(int card_id, int trainee_id, int lesson_index);

    /**
     * 获取最新的训练次数
     *
     * @param card_id
     * @return
     */
    int getRecordsLessonIndex(int card_id,int trainee_id, String action_id);

    /**
     * 序本字符串转换为记录对象
     * @param contentJson
     * @return
     */
    PraseRecordBean toRecordBean(String contentJson);


}
