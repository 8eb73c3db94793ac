/*
 * Manages LitePal training records and their warmup, warmup-train, stretch, relax and workout
 * rows. A record's my_id is what its child rows carry as records_id, which is how the
 * single-record delete finds them. updateLessonIndex renumbers each card and trainee group's
 * lesson_index to 0, 1, 2 and so on, keeping the group's existing ascending order.
 */
package com.taltalin.sdk.db.impl;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.sdk.db.IRecordSQL;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.bean.RelaxBean;
import com.taltalin.trainee.plan.bean.StretchBean;
import com.taltalin.trainee.plan.bean.WarmupBean;
import com.taltalin.trainee.plan.bean.WarmupTrainBean;
import com.taltalin.trainee.plan.bean.WorkoutBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class RecordSQLImpl implements IRecordSQL {
    public final static String CARD_ID = "card_id";
    /**
     * COL_KEY_MY_ID and MY_ID, like COL_KEY_CARD_ID and CARD_ID, hold the same column name and are
     * interchangeable in queries.
     */
    private final static String COL_KEY_MY_ID = "my_id";
    private final static String COL_KEY_LESSON_INDEX = "lesson_index";
    private final static String COL_KEY_CARD_ID = "card_id";
    private final static String COL_KEY_TRAINEE_ID = "trainee_id";
    public final static String MY_ID = "my_id";
    public final static String FINISH_DATE = "finish_date";
    public final static String RECORDS_ID = "records_id";
    public final static String EVALUATE = "evaluate";


    @Override
    public void deleteAllRecordes() {
        DataSupport.deleteAll(RecordsBean.class);
        DataSupport.deleteAll(WarmupBean.class);
        DataSupport.deleteAll(WarmupTrainBean.class);
        DataSupport.deleteAll(StretchBean.class);
        DataSupport.deleteAll(RelaxBean.class);
        DataSupport.deleteAll(WorkoutBean.class);
    }

    @Override
    public void deleteAllRecordes(String records_id) {
        // Child rows are matched by records_id and removed before the parent record, which is
        // matched by my_id.
        DataSupport.deleteAll(WarmupBean.class, RECORDS_ID + " = ?", records_id);
        DataSupport.deleteAll(WarmupTrainBean.class, RECORDS_ID + " = ?", records_id);
        DataSupport.deleteAll(StretchBean.class, RECORDS_ID + " = ?", records_id);
        DataSupport.deleteAll(RelaxBean.class, RECORDS_ID + " = ?", records_id);
        DataSupport.deleteAll(WorkoutBean.class, RECORDS_ID + " = ?", records_id);
        DataSupport.deleteAll(RecordsBean.class, MY_ID + " = ?", records_id);
    }

    @Override
    public void saveRecorde(RecordsBean recordsBean) {
        if (recordsBean != null) {
            recordsBean.save();
        }
    }

    @Override
    public List<RecordsBean> getCardRecord(int card_id) {
        // Highest lesson first: rows come back by lesson_index descending.
        List<RecordsBean> recordsBeen = DataSupport.where(CARD_ID + " = ? ", card_id + "")
                .order(COL_KEY_LESSON_INDEX + " DESC ")
                .find(RecordsBean.class);
        return recordsBeen;
    }

    /**
     * Synchronized, so two calls on the same instance cannot renumber at the same time.
     */
    @Override
    public synchronized void updateLessonIndex() {
        List<RecordsBean> allRecords = DataSupport.findAll(RecordsBean.class);
        if (!ListUtils.isEmpty(allRecords)) {
            for (final RecordsBean rd : allRecords) {
                // Each record re-queries its whole card and trainee group, so a group of n rows is
                // renumbered n times with the same result; stored indexes 2, 5, 9 become 0, 1, 2.
                List<RecordsBean> recordsBeen = DataSupport.where(CARD_ID + " = ? and " + COL_KEY_TRAINEE_ID + " = ? ", rd.getCard_id() + "",
                        rd.getTrainee_id() + "")
                        .order(COL_KEY_LESSON_INDEX + " ASC ")
                        .find(RecordsBean.class);
                if (!ListUtils.isEmpty(recordsBeen)) {
                    // The indexes are 0-based and follow the order the query returned, which is
                    // ascending lesson_index.
                    for (int i = 0; i < recordsBeen.size(); i++) {
                        RecordsBean rdb = recordsBeen.get(i);
                        rdb.setLesson_index(i);
                        // LitePal's update skips fields left at their default value, so index 0
                        // must be marked with setToDefault or the first row would keep its old
                        // index.
                        if (i == 0) rdb.setToDefault(COL_KEY_LESSON_INDEX);
                        // Updates every row with this my_id, so rows sharing a my_id all receive
                        // the same index.
                        rdb.updateAll(COL_KEY_MY_ID + "  = ? ", rdb.getMy_id() + "");
                    }
                }
            }
        }
    }


}
