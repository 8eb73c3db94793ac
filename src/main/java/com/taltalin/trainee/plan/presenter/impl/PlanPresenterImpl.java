/*
 * Fetches the trainee's training records and class schedules over HTTP, stores them through the
 * plan and schedule interactors, and reports the results to a RecordView. Record requests save the
 * response first, then read back the records of one course card by its my_id and pass them to the
 * view together with the card. The class-schedule request only refreshes the stored schedules and
 * forwards the card and records it was given. Each request picks a progress-HUD callback or a
 * plain one from the showDialogCallback flag. Sending feedback updates the matching local record
 * once the server accepts it.
 */
package com.taltalin.trainee.plan.presenter.impl;

import android.content.Context;

import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.trainee.local.bean.PraseRecordBean;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.plan.bean.PraseTrainRecordBean;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.interactor.IPlanInteractor;
import com.taltalin.trainee.plan.interactor.IRecordsInteractor;
import com.taltalin.trainee.plan.interactor.impl.PlanInteractorImpl;
import com.taltalin.trainee.plan.interactor.impl.RecordsInteractorImpl;
import com.taltalin.trainee.plan.presenter.IPlanPresenter;
import com.taltalin.trainee.plan.ui.view.RecordView;
import com.taltalin.trainee.schedule.interactor.IScheduleInteractor;
import com.taltalin.trainee.schedule.interactor.impl.ScheduleInteractorImpl;
import com.taltalin.trainee.schedule.parse.ScheduleListParse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

/**
 * 用于展示课程所有内容
 */
public class PlanPresenterImpl implements IPlanPresenter {
    
    private Context mContext;
    private RecordView recordView;
    private IPlanInteractor planInteractor;
    private IScheduleInteractor scheduleInteractor;
    private IRecordsInteractor recordsInteractor;
    
    private Object dataForJson;
    
    /**
     * Called from both constructors; it creates fresh interactors, so calling it again replaces
     * the existing ones.
     */
    public void init(Context mContext) {
        
        this.mContext = mContext;
        planInteractor = new PlanInteractorImpl();
        scheduleInteractor = new ScheduleInteractorImpl();
        recordsInteractor = new RecordsInteractorImpl();
    }
    
    /** @param view 给与数据回调 */
    public PlanPresenterImpl(Context context, RecordView view) {
        
        // Only this constructor sets recordView; the other leaves it null, which fits the
        // no-argument getTraineeRecord because that method never touches the view.
        init(context);
        this.recordView = view;
    }
    
    /** 不给回调 */
    public PlanPresenterImpl(Context context) {
        
        init(context);
    }
    
    
    /**
     * Builds RecordsBean rows for one card from a raw response: it reads the train_records array,
     * keeps the entries whose card_id equals the card's my_id, and converts every record inside
     * them.
     */
    private List<RecordsBean> getDataForJson(String response, CardBean bean) {
        List<RecordsBean> datas = new ArrayList<RecordsBean>();
        String json = FastjsonUtils.getKeyResult(response, "train_records");
        List<PraseTrainRecordBean> list = FastjsonUtils.parseToObjectList(json, PraseTrainRecordBean.class);
        for (PraseTrainRecordBean praseTrainRecordBean : list) {
            // 如果课程表card_id 等于 list中 对应的字段 就加到里面去
            if (praseTrainRecordBean.getCard_id() == bean.getMy_id()) {
                
                List<PraseRecordBean> records = praseTrainRecordBean.getRecords();
                
                for (PraseRecordBean recordBean : records) {
                    RecordsBean addRecordsBean = new RecordsBean();
                    
                    // A null evaluate is stored as -100, so the row always holds a number.
                    if (recordBean.getEvaluate() ==null){
                        addRecordsBean.setEvaluate(-100);
                    }else{
                        addRecordsBean.setEvaluate(recordBean.getEvaluate());
                    }
                    
                    addRecordsBean.setAction_accomplish(recordBean.getAction_accomplish());
                    addRecordsBean.setVolition_accomplish(recordBean.getVolition_accomplish());
                    addRecordsBean.setRemark(recordBean.getRemark());
                    // Each converted row gets a new random UUID string as its my_id, so converting
                    // the same response twice yields different ids.
                    addRecordsBean.setMy_id(""+ UUID.randomUUID());
                    // The card and trainee ids come from the passed card, not from the record.
                    addRecordsBean.setCard_id(bean.getMy_id());
                    addRecordsBean.setTrainee_id(bean.getTrainee_id());
                    addRecordsBean.setTarget(recordBean.getTarget());
                    addRecordsBean.setFeedback(recordBean.getFeedback());
                    
                    // An empty finish date is stored as the string "-100".
                    if (StringUtils.isEmpty(recordBean.getFinish_date())){
                        addRecordsBean.setFinish_date("-100");
                    }else {
                        addRecordsBean.setFinish_date(recordBean.getFinish_date());
                    }
                    
                    addRecordsBean.setFinish_time(recordBean.getFinish_time());
                    // Muscle names are joined with commas in list order, so ["chest", "back"]
                    // gives "chest,back"; an empty list leaves muscle unset.
                    List<String> muscle = recordBean.getMuscle();
                    if (!ListUtils.isEmpty(muscle)){
                        for (int i=0 ;i < muscle.size();i++){
                            // The first element replaces whatever muscle held, and each later
                            // element is appended to the value the getter returns.
                            if (i==0){
                                addRecordsBean.setMuscle(""+muscle.get(i));
                            }else {
                                addRecordsBean.setMuscle(addRecordsBean.getMuscle()+","+muscle.get(i));
                            }
                        }
                    }
                    addRecordsBean.setGoal(recordBean.getGoal());
                    
                    datas.add(addRecordsBean);
                }
            }
        }
        return datas;
    }
    
    
    @Override
    public void getTraineeRecord(final CardBean bean, final boolean showDialogCallback) {
        //是否显示进度条
        if (showDialogCallback) {
            
            // HUD path: the callback goes in the third argument and the second is null; the
            // non-HUD branch swaps these two slots.
            planInteractor.getTraineeRecord(showDialogCallback, null, new MultipleCallback(mContext) {
                
                @Override
                public void onCusResponse(String response, KProgressHUD hud) {
                    // The response is saved first, and only then are the card's records read back
                    // by my_id and handed to the view.
                    planInteractor.saveRecords(response);// 缓存json及数据库处理
                    //返回view数据
                    List<RecordsBean> cardRecord = planInteractor.getCardRecord(bean.getMy_id());
                    recordView.getTraineeRecord(bean, cardRecord, showDialogCallback);
                    // The HUD is dismissed only after the view has been given the records.
                    hud.dismiss();
                }
    
                @Override
                public void onError(Call call, Exception e) {
                    // On failure the view gets a null card and null records with the same flag, so
                    // it must cope with nulls.
                    recordView.getTraineeRecord(null, null, showDialogCallback);
                }
            });
    
        } else {
            
            // Plain-dialog path: it does the same save, read-back and view call as the HUD branch,
            // with the callback in the second slot.
            planInteractor.getTraineeRecord(showDialogCallback, new DialogCallback(mContext) {
    
                @Override
                public void onCusResponse(String response) {
                    planInteractor.saveRecords(response);// json及数据库处理
                    List<RecordsBean> cardRecord = planInteractor.getCardRecord(bean.getMy_id());
                    recordView.getTraineeRecord(bean, cardRecord, showDialogCallback);
                }
    
                @Override
                public void onError(Call call, Exception e) {
                    recordView.getTraineeRecord(null, null, showDialogCallback);
                }
            }, null);
        }
    }
    
    @Override
    public void getTraineeRecord() {
        // Saves the record response without reading it back or touching recordView, and it creates
        // its own HTTP interactor for each call.
        new HttpInteractorImpl().resultCallback("https://api.example:4000/fitness/get_train_record", BaseHttpParams.setToken(), new ResultCallback(mContext) {
            @Override
            public void onCusResponse(String response) {
                planInteractor.saveRecords(response);// json及数据库处理
            }
        });
    }
    
    @Override
    public void sendFeedback(int card_id, int lesson_index, final String feedback, final String records_id) {
        
        // records_id is not sent to the server; it is used only to update the local record after
        // the request succeeds.
        planInteractor.sendFeedback(card_id, lesson_index, feedback, new DialogCallback(mContext) {
            
            @Override
            public void onCusResponse(String response) {
                // The local feedback is written before the view is notified.
                recordsInteractor.updateRecordsFeedback(records_id, feedback);
    
                recordView.getTrainFeedback();
            }
        });
    }
    
    /** log和课程表数据获取及body解析
     * @param showDialogCallback 是否显示进度条
     * @param cardBean 课程卡数据
     * @param cardRecord 记录数据
     * @param hud 进度条 */
    public void getAllClassSchedule(final boolean showDialogCallback, final CardBean cardBean, final List<RecordsBean> cardRecord, KProgressHUD hud) {
        
        // With the HUD flag set, the caller's hud is handed to MultipleCallback; without it, hud
        // is ignored and a plain ResultCallback is used.
        if (showDialogCallback) {
            planInteractor.getAllClassSchedule(showDialogCallback, null, new MultipleCallback(mContext, hud, true) {
                
                @Override
                public void onCusResponse(String response, KProgressHUD hud) {
                    doBackView(showDialogCallback, cardBean, cardRecord, response);
                    
                }
            });
            
        } else {
            
            planInteractor.getAllClassSchedule(showDialogCallback, new ResultCallback(mContext) {
                
                @Override
                public void onCusResponse(String response) {
                    doBackView(showDialogCallback, cardBean, cardRecord, response);
                }
            }, null);
        }
    }
    
    private void doBackView(boolean showDialogCallback, CardBean cardBean, List<RecordsBean> cardRecord, String response) {
        
        // Parses the class_schedules array of the response and stores the schedules through the
        // schedule interactor.
        List<ScheduleListParse> all = FastjsonUtils.parseToObjectList(FastjsonUtils.getKeyResult(response, "class_schedules"), ScheduleListParse.class);
        scheduleInteractor.saveAllClassSchedules(all);// json及数据库处理
        // The view receives the card and records the caller passed in, unchanged; this response
        // only feeds the schedule store.
        recordView.getTraineeRecord(cardBean, cardRecord, showDialogCallback);
        
    }
    
    
}
