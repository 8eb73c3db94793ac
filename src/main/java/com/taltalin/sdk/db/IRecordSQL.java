/*
 * Training record storage: delete all records or one with its parts, save a record, list a card's
 * records and renumber lesson indexes.
 */
package com.taltalin.sdk.db;

import com.taltalin.trainee.plan.bean.RecordsBean;

import java.util.List;

public interface IRecordSQL {
    void deleteAllRecordes();

    void deleteAllRecordes(String records_id);

    void saveRecorde(RecordsBean recordsBean);

    List<RecordsBean> getCardRecord(int card_id);

    void updateLessonIndex();
}
