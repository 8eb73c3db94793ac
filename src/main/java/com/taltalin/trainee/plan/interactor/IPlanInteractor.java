/*
 * Contract for plan data: loading trainee records and class schedules through callback objects,
 * sending feedback for a trainee and card, and saving or reading training records that arrive as
 * JSON strings, either in general or per card.
 */
package com.taltalin.trainee.plan.interactor;

import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;

import java.util.List;

public interface IPlanInteractor {

    void getTraineeRecord(boolean reload, DialogCallback dialogCallback,MultipleCallback multipleCallback);

    /**
     * Unlike the loaders above, this one answers synchronously, returning a single ScheduleBean
     * computed from the list passed in.
     */
    ScheduleBean getTrianeeWiatRecordsSeat(List<ScheduleBean> scheduleList);

    void sendFeedback(int trainee_id,int card_id,String feedback,DialogCallback dialogCallback);

    void getAllClassSchedule(boolean needDia, ResultCallback callback,MultipleCallback multipleCallback);

    /**
     * 保存训练信息
     *
     * @param jsonRecords
     */
    void saveRecords(String jsonRecords);

    /**
     * 根据卡号获取所有训练记录
     *
     * @param card_id
     * @return
     */
    List<RecordsBean> getCardRecord(int card_id);

    /**
     * 根据卡号保存训练记录
     *
     * @param card_id
     * @param jsonRecords
     */
    void saveCardRecords(int card_id, String jsonRecords);

}
