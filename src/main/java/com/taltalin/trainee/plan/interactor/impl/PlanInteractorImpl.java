/*
 * Downloads a trainee's training records and class schedule, and keeps the records in a local
 * database. A JSON response given to saveRecords or saveCardRecords is reduced to its
 * "train_records" array. The stored records are then cleared, and each record is written as a
 * RecordsBean row keyed by a fresh UUID. Its warmup, warmup-train, stretch, relax and workout
 * children follow, each tagged with that UUID as records_id so RecordsInteractorImpl can rebuild
 * them. For the schedule, fetching is handed to a schedule interactor, and the lesson to show is
 * chosen by comparing each lesson's end time with the current clock.
 */
package com.taltalin.trainee.plan.interactor.impl;

import com.alibaba.fastjson.JSONException;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.common.base.refreshview.interactor.IHttpInteractor;
import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.sdk.db.IRecordSQL;
import com.taltalin.sdk.db.impl.RecordSQLImpl;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.local.bean.PraseRecordBean;
import com.taltalin.trainee.plan.bean.PraseTrainRecordBean;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.bean.RelaxBean;
import com.taltalin.trainee.plan.bean.StretchBean;
import com.taltalin.trainee.plan.bean.WarmupBean;
import com.taltalin.trainee.plan.bean.WarmupTrainBean;
import com.taltalin.trainee.plan.bean.WorkoutBean;
import com.taltalin.trainee.plan.bean.WorkoutListBean;
import com.taltalin.trainee.plan.interactor.IPlanInteractor;
import com.taltalin.trainee.record.params.RecordHttpParams;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.interactor.IScheduleInteractor;
import com.taltalin.trainee.schedule.interactor.impl.ScheduleInteractorImpl;
import com.taltalin.trainee.schedule.utils.ScheduleTimeUtils;

import java.util.List;
import java.util.UUID;

public class PlanInteractorImpl implements IPlanInteractor {

    /**
     * Used for clearing, inserting and reading RecordsBean rows and for updating lesson indexes;
     * the child beans save themselves through their own save or saveAll calls.
     */
    private IRecordSQL recordSQL;
    private IHttpInteractor httpInteractor;
    private IScheduleInteractor scheduleInteractor;

    /**
     * Each instance builds its own database, HTTP and schedule collaborators, and every method
     * below shares them.
     */
    public PlanInteractorImpl() {
        recordSQL = new RecordSQLImpl();
        httpInteractor = new HttpInteractorImpl();
        scheduleInteractor = new ScheduleInteractorImpl();
    }

    @Override
    public void getTraineeRecord(boolean showDialog, DialogCallback dialogCallback, MultipleCallback multipleCallback) {
        if (showDialog) {
            httpInteractor.multipleCallback("https://trainee.fitness-api.example:4000/fitness/get_train_record", BaseHttpParams.setToken(), multipleCallback);
        } else {
            httpInteractor.dialogCallback("https://trainee.fitness-api.example:4000/fitness/get_train_record", BaseHttpParams.setToken(), dialogCallback);
        }
    }

    @Override
    public void getAllClassSchedule(boolean showDialog, ResultCallback resultCallback, MultipleCallback multipleCallback) {
        scheduleInteractor.getAllClassSchedule(showDialog, resultCallback, multipleCallback);
    }

    @Override
    public void saveCardRecords(int card_id, String currtResultKey) {
        String info = FastjsonUtils.getKeyResult(currtResultKey, "train_records");
        List<PraseTrainRecordBean> recordsBeanList = FastjsonUtils.parseToObjectList(info,
                PraseTrainRecordBean.class);
        if (!ListUtils.isEmpty(recordsBeanList)) {
            recordSQL.deleteAllRecordes();
            for (int i = 0; i < recordsBeanList.size(); i++) {
                if (recordsBeanList.get(i).getCard_id() == card_id) {
                    saveDBRecords(recordsBeanList.get(i));
                }
            }
        }
    }

    public void updateLessonIndex() {
        recordSQL.updateLessonIndex();
    }

    @Override
    public void saveRecords(String currtResultKey) {
        String info = FastjsonUtils.getKeyResult(currtResultKey, "train_records");
        List<PraseTrainRecordBean> recordsBeanList = FastjsonUtils.parseToObjectList(info,
                PraseTrainRecordBean.class);
        if (!ListUtils.isEmpty(recordsBeanList)) {
            recordSQL.deleteAllRecordes();
            for (int i = 0; i < recordsBeanList.size(); i++) {
                saveDBRecords(recordsBeanList.get(i));
            }
        }
        // Runs after the inserts so the new rows are included, and runs even when nothing was
        // saved.
        updateLessonIndex();
    }

    @Override
    public List<RecordsBean> getCardRecord(int card_id) {
        return recordSQL.getCardRecord(card_id);
    }

    /**
     * Picks the lesson to show from the schedule list, relying on the list being in time order
     * because index - 1 is read as the previous lesson. isHasBigCurrtTime gives the first lesson
     * still unfinished. Example: if index 1 is found and lesson 0 has record_id -2, lesson 0 is
     * returned, otherwise lesson 1; index 0 returns lesson 0 directly. If every lesson has ended,
     * the last one is returned only when its record_id is -2. An empty list, or no matching case,
     * gives null.
     */
    @Override
    public ScheduleBean getTrianeeWiatRecordsSeat(List<ScheduleBean> scheduleBeanList) {
        if (!ListUtils.isEmpty(scheduleBeanList)) {
            Integer isHasCurrt = isHasBigCurrtTime(scheduleBeanList);
            if (isHasCurrt != null) {
                if (isHasCurrt == 0) {
                    return scheduleBeanList.get(isHasCurrt);
                } else {
                    // record_id 为 -2 的课程视为等待记录
                    if (scheduleBeanList.get(isHasCurrt - 1).getRecord_id() == -2) {
                        return scheduleBeanList.get(isHasCurrt - 1);
                    } else {
                        return scheduleBeanList.get(isHasCurrt);
                    }
                }
            } else {
                ScheduleBean scheduleBean = scheduleBeanList.get(scheduleBeanList.size() - 1);
                if (scheduleBean.getRecord_id() == -2) {
                    return scheduleBean;
                }
            }
        }
        return null;
    }

    @Override
    public void sendFeedback(int card_id, int lesson_index, String feedback, DialogCallback dialogCallback) {
        httpInteractor.dialogCallback("https://trainee.fitness-api.example:4000/fitness/train_feedback",
                RecordHttpParams.getRecordTrainFeedbackParams(card_id, lesson_index, feedback), dialogCallback);
    }

    /**
     * Returns the list position of the first lesson whose end instant is later than now, or null
     * for an empty list or when all have ended. The instant is parsed from the lesson date plus a
     * space plus the end_time value mapped through ScheduleTimeUtils, using the minute-precision
     * date format string resource. Despite its name, starTime holds that end instant.
     */
    public Integer isHasBigCurrtTime(List<ScheduleBean> scheduleBeanList) {
        if (!ListUtils.isEmpty(scheduleBeanList)) {
            long currtTime = System.currentTimeMillis();
            for (int i = 0; i < scheduleBeanList.size(); i++) {
                String currtClass = scheduleBeanList.get(i).getDate() + " " +
                        ScheduleTimeUtils.getInstance().getTableTimeValue(scheduleBeanList.get(i).getEnd_time());
                long starTime = DateAncillaryTools.stringToLong(currtClass,
                        ResUtils.getStr(R.string.common_select_show_date_format_minute));
                if (starTime > currtTime) {
                    return i;
                }
            }
        }
        return null;
    }


    /***
     * 保存到数据库
     *
     * @param praseTrainRecordBean
     */
    public void saveDBRecords(PraseTrainRecordBean praseTrainRecordBean) {
        try {
            if (praseTrainRecordBean != null && !ListUtils.isEmpty(praseTrainRecordBean.getRecords())) {
                List<PraseRecordBean> recordsBeanList = praseTrainRecordBean.getRecords();
                if (!ListUtils.isEmpty(recordsBeanList)) {
                    for (PraseRecordBean recordBean : recordsBeanList) {
                        String myID = UUID.randomUUID() + "";
                        RecordsBean addRecordsBean = new RecordsBean();
                        addRecordsBean = saveRecordsBean(addRecordsBean, recordBean, myID,
                                praseTrainRecordBean.getCard_id(), praseTrainRecordBean.getTrainee_id());
                        saveSubBean(praseTrainRecordBean, recordBean, addRecordsBean.getMy_id());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies one parsed record into the RecordsBean and saves it. A null evaluate is stored as
     * -100 and an empty finish_date as "-100". The "evaluate >= 0" queries in
     * RecordsInteractorImpl therefore leave records with a null evaluate out of lesson positions.
     */
    public RecordsBean saveRecordsBean(RecordsBean addRecordsBean, PraseRecordBean recordBean,
                                       String myID, int card_id, int trainee_id) {
        if (recordBean.getEvaluate() == null) {
            addRecordsBean.setEvaluate(-100);
        } else {
            addRecordsBean.setEvaluate(recordBean.getEvaluate());
        }
        addRecordsBean.setAction_accomplish(recordBean.getAction_accomplish());
        addRecordsBean.setVolition_accomplish(recordBean.getVolition_accomplish());
        addRecordsBean.setRemark(recordBean.getRemark());
        addRecordsBean.setMy_id(myID);
        addRecordsBean.setCard_id(card_id);
        addRecordsBean.setTrainee_id(trainee_id);

        addRecordsBean.setTarget(recordBean.getTarget());
        addRecordsBean.setFeedback(recordBean.getFeedback());
        if (StringUtils.isEmpty(recordBean.getFinish_date())) {
            addRecordsBean.setFinish_date("-100");
        } else {
            addRecordsBean.setFinish_date(recordBean.getFinish_date());
        }
        addRecordsBean.setFinish_time(recordBean.getFinish_time());
        List<String> muscleList = recordBean.getMuscle();
        // Joins the muscle names with commas, for example ["chest","back"] becomes "chest,back";
        // an empty list leaves muscle unset. RecordsInteractorImpl.setPraseRecordBean splits it
        // back on commas.
        if (!ListUtils.isEmpty(muscleList)) {
            for (int i = 0; i < muscleList.size(); i++) {
                if (i == 0) {
                    addRecordsBean.setMuscle("" + muscleList.get(i));
                } else {
                    addRecordsBean.setMuscle(addRecordsBean.getMuscle() + "," + muscleList.get(i));
                }
            }
        }
        addRecordsBean.setGoal(recordBean.getGoal());
        // The row is saved here, before saveSubBean writes the children that point to its my_id.
        recordSQL.saveRecorde(addRecordsBean);
        return addRecordsBean;
    }


    /**
     * Each child writer checks its own data, so a record missing one kind of child still gets the
     * others saved.
     */
    private void saveSubBean(PraseTrainRecordBean praseTrainRecordBean, PraseRecordBean recordBean,
                             String myID) {
        saveDBWarmup(myID, praseTrainRecordBean, recordBean);
        saveDBWarmupTrain(myID, praseTrainRecordBean, recordBean);
        saveDBStretch(myID, praseTrainRecordBean, recordBean);
        saveDBRelax(myID, praseTrainRecordBean, recordBean);
        saveDBWorkout(myID, praseTrainRecordBean, recordBean);
    }


    /***
     * 保存训练动作
     *
     * @param praseTrainRecordBean
     */
    public void saveDBWorkout(String myID, PraseTrainRecordBean praseTrainRecordBean, PraseRecordBean recordBean) {
        // Flattens the grouped workout into one row per item. group_id is the group's position in
        // the list, and the group's repetition_time is copied onto every item. Example: groups of
        // 3 and 2 items give five rows with group_id 0,0,0,1,1.
        // RecordsInteractorImpl.gatherWorkoutList regroups by group_id and reads repetition_time
        // from each group's first item. A group with an empty item list writes nothing, so it is
        // not rebuilt.
        if (praseTrainRecordBean != null && recordBean != null && !ListUtils.isEmpty(recordBean.getWorkout())) {
            try {
                List<WorkoutListBean> workoutListBeanList = recordBean.getWorkout();
                if (!ListUtils.isEmpty(workoutListBeanList)) {
                    for (int i = 0; i < workoutListBeanList.size(); i++) {
                        if (!ListUtils.isEmpty(workoutListBeanList.get(i).getList())) {
                            for (WorkoutBean workoutBean : workoutListBeanList.get(i).getList()) {
                                workoutBean.setRecords_id(myID);
                                workoutBean.setCard_id(praseTrainRecordBean.getCard_id());
                                workoutBean.setTrainee_id(praseTrainRecordBean.getTrainee_id());
                                workoutBean.setRepetition_time(workoutListBeanList.get(i).getRepetition_time());
                                workoutBean.setGroup_id(i);
                                workoutBean.save();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 放松动作
     *
     * @param praseTrainRecordBean
     */
    public void saveDBRelax(String myID, PraseTrainRecordBean praseTrainRecordBean, PraseRecordBean recordBean) {
        // Tags every relax item with the record id, card and trainee first, then stores the whole
        // list in one saveAll call.
        if (praseTrainRecordBean != null && recordBean != null && !ListUtils.isEmpty(recordBean.getRelax())) {
            try {
                List<RelaxBean> relaxBeanList = recordBean.getRelax();
                if (!ListUtils.isEmpty(relaxBeanList)) {
                    for (RelaxBean forBean : relaxBeanList) {
                        forBean.setRecords_id(myID);
                        forBean.setCard_id(praseTrainRecordBean.getCard_id());
                        forBean.setTrainee_id(praseTrainRecordBean.getTrainee_id());
                    }
                    RelaxBean.saveAll(relaxBeanList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 拉伸动作
     *
     * @param praseTrainRecordBean
     */
    public void saveDBStretch(String myID, PraseTrainRecordBean praseTrainRecordBean, PraseRecordBean recordBean) {
        // Same pattern as saveDBRelax: every stretch item is tagged, then the list is saved in one
        // call.
        if (praseTrainRecordBean != null && recordBean != null && !ListUtils.isEmpty(recordBean.getStretch())) {
            try {
                List<StretchBean> stretchBeanList = recordBean.getStretch();
                if (!ListUtils.isEmpty(stretchBeanList)) {
                    for (StretchBean forBean : stretchBeanList) {
                        forBean.setRecords_id(myID);
                        forBean.setCard_id(praseTrainRecordBean.getCard_id());
                        forBean.setTrainee_id(praseTrainRecordBean.getTrainee_id());
                    }
                    StretchBean.saveAll(stretchBeanList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 热身动作
     *
     * @param praseTrainRecordBean
     */
    public void saveDBWarmup(String myID, PraseTrainRecordBean praseTrainRecordBean, PraseRecordBean recordBean) {
        // A record carries at most one warmup bean, which is tagged and saved on its own.
        if (recordBean != null && recordBean.getWarmup() != null) {
            try {
                WarmupBean dbBean = recordBean.getWarmup();
                if (dbBean != null) {
                    dbBean.setRecords_id(myID);
                    dbBean.setCard_id(praseTrainRecordBean.getCard_id());
                    dbBean.setTrainee_id(praseTrainRecordBean.getTrainee_id());
                    dbBean.save();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 热身训练动作
     *
     * @param praseTrainRecordBean
     */
    public void saveDBWarmupTrain(String myID, PraseTrainRecordBean praseTrainRecordBean, PraseRecordBean recordBean) {
        // Handles the single warmup-train bean the same way as saveDBWarmup.
        if (recordBean != null && recordBean.getWarmup_train() != null) {
            try {
                WarmupTrainBean dbBean = recordBean.getWarmup_train();
                if (dbBean != null) {
                    dbBean.setRecords_id(myID);
                    dbBean.setCard_id(praseTrainRecordBean.getCard_id());
                    dbBean.setTrainee_id(praseTrainRecordBean.getTrainee_id());
                    dbBean.save();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
