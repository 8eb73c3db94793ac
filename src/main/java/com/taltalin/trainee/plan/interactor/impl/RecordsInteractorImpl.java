/*
 * Rebuilds training records from the local LitePal tables and answers lookups over them. A record
 * row found by my_id is expanded into a PraseRecordBean by querying each child table on
 * records_id, with workout rows regrouped by group_id. Lesson lookups list a trainee's rows for
 * one card that have evaluate >= 0, and treat each row's position in that result as its lesson
 * index. Feedback updates write straight to the record row whose my_id matches.
 */
package com.taltalin.trainee.plan.interactor.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.trainee.local.bean.PraseRecordBean;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.bean.RelaxBean;
import com.taltalin.trainee.plan.bean.StretchBean;
import com.taltalin.trainee.plan.bean.WarmupBean;
import com.taltalin.trainee.plan.bean.WarmupTrainBean;
import com.taltalin.trainee.plan.bean.WorkoutBean;
import com.taltalin.trainee.plan.bean.WorkoutListBean;
import com.taltalin.trainee.plan.interactor.IRecordsInteractor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RecordsInteractorImpl implements IRecordsInteractor {

    /**
     * Column names used in the raw where clauses; each must match the RecordsBean column it
     * filters.
     */
    private static final String COL_KEY_FEEDBACK = "feedback";
    private static final String COL_KEY_EVALUATE = "evaluate";
    private static final String COL_KEY_MY_ID = "my_id";
    private static final String COL_KEY_TRAINEE_ID = "trainee_id";
    private static final String COL_KEY_CARD_ID = "card_id";

    @Override
    public PraseRecordBean toRecordBean(String my_id) {
        PraseRecordBean resultBean = null;
        List<RecordsBean> recordsBeanList = DataSupport.where(COL_KEY_MY_ID + "  = ?  ", "" + my_id)
                .find(RecordsBean.class);
        if (!ListUtils.isEmpty(recordsBeanList)) {
            resultBean = setPraseRecordBean(recordsBeanList);
        }
        return resultBean;
    }

    @NonNull
    public static PraseRecordBean setPraseRecordBean(List<RecordsBean> recordsBeanList) {
        PraseRecordBean parserRecordBean = new PraseRecordBean();
        RecordsBean recordsBean = recordsBeanList.get(0);
        parserRecordBean.setLesson_index(recordsBean.getLesson_index());
        parserRecordBean.setGoal(recordsBean.getGoal());
        parserRecordBean.setEvaluate(recordsBean.getEvaluate());
        parserRecordBean.setAction_accomplish(recordsBean.getAction_accomplish());
        parserRecordBean.setVolition_accomplish(recordsBean.getVolition_accomplish());
        parserRecordBean.setRemark(recordsBean.getRemark());
        parserRecordBean.setTrainee_id(recordsBean.getTrainee_id());
        parserRecordBean.setFeedback(recordsBean.getFeedback());
        parserRecordBean.setRecords_id(recordsBean.getMy_id());
        parserRecordBean.setMy_id(recordsBean.getMy_id());
        parserRecordBean.setTarget(recordsBean.getTarget());

        List<String> itemList = Arrays.asList(recordsBean.getMuscle().split(","));
        List<String> muscleList = new ArrayList<>();
        if (!ListUtils.isEmpty(itemList)) {
            for (String item : itemList) {
                muscleList.add(item);
            }
        }
        parserRecordBean.setMuscle(muscleList);
        parserRecordBean.setWarmup(gatherWarmupBean(recordsBean.getMy_id()));
        parserRecordBean.setWarmup_train(gatherWarmupTrianBean(recordsBean.getMy_id()));
        parserRecordBean.setStretch(gatherStretchList(recordsBean.getMy_id()));
        parserRecordBean.setRelax(gatherRelaxList(recordsBean.getMy_id()));
        parserRecordBean.setWorkout(gatherWorkoutList(recordsBean.getMy_id()));
        return parserRecordBean;
    }

    /**
     * Builds one WorkoutListBean per distinct group_id, in the order the grouped query returns the
     * groups. Each group's items are fetched separately, and repetition_time is read from the
     * first item. Example: rows with group_id 0,0,1 give two groups holding 2 and 1 items.
     */
    public static List<WorkoutListBean> gatherWorkoutList(String records_id) {
        List<WorkoutListBean> trainRecordBeanList = new ArrayList<>();
        List<WorkoutBean> workoutBeen = gatherWorkoutListByGropu(records_id);
        if (!ListUtils.isEmpty(workoutBeen)) {
            for (WorkoutBean group : workoutBeen) {
                WorkoutListBean workoutListBean = new WorkoutListBean();
                List<WorkoutBean> trianWorkoutList = gatherWorkoutBeanList(group.getRecords_id(), group.getGroup_id());
                workoutListBean.setList(trianWorkoutList);
                workoutListBean.setRepetition_time(trianWorkoutList.get(0).getRepetition_time());
                trainRecordBeanList.add(workoutListBean);
            }
        }
        return trainRecordBeanList;
    }

    public static List<WorkoutBean> gatherWorkoutListByGropu(String myID) {
        // The GROUP BY returns one row per group_id for this record, and only group_id and
        // records_id are read from it. The cursor is closed once the rows are read.
        Cursor cursor = DataSupport.findBySQL("select * from workoutbean where records_id = ? group by group_id ",
                "" + myID);
        List<WorkoutBean> resultBeanList = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                WorkoutBean workoutBean = new WorkoutBean();
                workoutBean.setGroup_id(cursor.getInt(cursor.getColumnIndex("group_id")));
                workoutBean.setRecords_id(cursor.getString(cursor.getColumnIndex("records_id")));
                resultBeanList.add(workoutBean);
            }
        } finally {
            cursor.close();
        }
        return resultBeanList;
    }

    public static List<WorkoutBean> gatherWorkoutBeanList(String myID, int group) {
        // LitePal takes where arguments as strings, so the group number is turned into text.
        return DataSupport.where(" records_id = ? and group_id = ? ", myID, "" + group)
                .find(WorkoutBean.class);
    }

    public static List<RelaxBean> gatherRelaxList(String myID) {
        return DataSupport.where(" records_id = ?", myID)
                .find(RelaxBean.class);
    }

    public static List<StretchBean> gatherStretchList(String myID) {
        return DataSupport.where(" records_id = ?", myID)
                .find(StretchBean.class);
    }

    public static WarmupBean gatherWarmupBean(String myID) {
        // One warmup per record is expected, so only the first matching row is read.
        return DataSupport.where(" records_id = ?", myID)
                .findFirst(WarmupBean.class);
    }

    public static WarmupTrainBean gatherWarmupTrianBean(String myID) {
        return DataSupport.where(" records_id = ?", myID).findFirst(WarmupTrainBean.class);
    }


    @Override
    public RecordsBean findFinishRecords(int trainee_id, int card_id, int lesson_index) {
        List<RecordsBean> recordsBeanList =
                DataSupport.where(COL_KEY_TRAINEE_ID + "  = ? and " + COL_KEY_EVALUATE + " >= 0 and "
                        + COL_KEY_CARD_ID + " = ? ", "" + trainee_id, "" + card_id)
                        .find(RecordsBean.class);
        if (!ListUtils.isEmpty(recordsBeanList) && recordsBeanList.size() - 1 >= lesson_index) {
            return recordsBeanList.get(lesson_index);
        }
        return null;
    }


    @Override
    public int getRecordsLessonIndex(int trainee_id, int card_id, String records_id) {
        List<RecordsBean> recordsBeanList =
                DataSupport.where(COL_KEY_TRAINEE_ID + "= ? and " + COL_KEY_CARD_ID + " = ? and "
                        + COL_KEY_EVALUATE + " >= 0 ", "" + trainee_id, "" + card_id)
                        .find(RecordsBean.class);
        if (ListUtils.isEmpty(recordsBeanList) || recordsBeanList.size() == 0) {
            return 0;
        }

        for (int i = 0; i < recordsBeanList.size(); i++) {
            if (StringUtils.isEquals(records_id, recordsBeanList.get(i).getMy_id())) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public void updateRecordsFeedback(String records_id, String feedback) {
        try {
            ContentValues values = new ContentValues();
            values.put(COL_KEY_FEEDBACK, feedback);
            DataSupport.updateAll(RecordsBean.class, values, COL_KEY_MY_ID + "  = ? ", "" + records_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
