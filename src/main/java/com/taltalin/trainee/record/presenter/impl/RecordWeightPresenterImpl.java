/*
 * Drives the weight and goal recording flow. Requests go through RecordWeightInteractorImpl, and
 * only the success callbacks write to the local weight and target tables, post an EventBus event
 * and finish the current screen. Setting a goal chains two requests, the weight first and then the
 * plan. The date helpers turn a week estimate into a finish date, and that estimate reads the
 * latest locally saved weight.
 */
package com.taltalin.trainee.record.presenter.impl;

import android.content.Context;

import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.IWeightSQL;
import com.taltalin.sdk.db.impl.TargetWeightSQLImpl;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.record.interactor.impl.RecordWeightInteractorImpl;
import com.taltalin.trainee.record.presenter.IRecordWeightPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordWeightPresenterImpl implements IRecordWeightPresenter {
    private final Context mContext;
    private final RecordWeightInteractorImpl recordWeightInteractor;
    private final TargetWeightSQLImpl targetSQL;
    private IWeightSQL weightSQL;

    public RecordWeightPresenterImpl(Context context) {
        mContext = context;
        recordWeightInteractor = new RecordWeightInteractorImpl();
        weightSQL = new WeightSQLImpl();
        targetSQL = new TargetWeightSQLImpl();
    }
    @Override
    public void recordWeight(float weight, int isFront,final List<String> removes) {
        // The local save, event and finish all run inside onCusResponse, so they happen only after
        // the server replies.
        recordWeightInteractor.recordWeight( weight, isFront,removes,
                new DialogCallback( mContext) {
                    @Override
                    public void onCusResponse(String response) {
                        ToastUtils.show(mContext, "记录成功");
                        weightSQL.saveWeight(weight,removes);
                        MyEventBusInfo eventBusInfo = new MyEventBusInfo();
                        eventBusInfo.setType("new_weight");
                        EventBus.getDefault().post(eventBusInfo);
                        StartActUtils.finish(mContext);
                        // The static flag is set only on this path, not when a goal is recorded.
                        BaseApplication.isRecordWeight=true;
                    }
                });
    }

    @Override
    public void recordTarget(float weight,final float goal,final float week, int isFront, final List<String> removes) {
        // The plan request starts only inside the weight request's onCusResponse, and local saving
        // happens only inside the plan's, so the two calls always run in this order.
        recordWeightInteractor.recordWeight( weight, isFront,removes,
                new DialogCallback( mContext) {
                    @Override
                    public void onCusResponse(String response) {
                        recordWeightInteractor.recordTarget(
                                weight,  goal, week,new DialogCallback(mContext) {
                                    @Override
                                    public void onCusResponse(String response) {
                                        ToastUtils.show(mContext, "设定成功");
                                        weightSQL.saveWeight(weight,removes);
                                        // Stores today as the start date and today plus the
                                        // estimated weeks times 7 days as the end date, both as
                                        // yyyy-MM-dd.
                                        targetSQL.saveTargetWeight(weight,goal,week,
                                                HealthDateUtils.getFormatDate("yyyy-MM-dd"),
                                                calculateDateMatch(goal, week, "yyyy-MM-dd"));
                                        MyEventBusInfo eventBusInfo = new MyEventBusInfo();
                                        // Subscribers must match this exact string.
                                        eventBusInfo.setType("record_new_tergetWight");
                                        EventBus.getDefault().post(eventBusInfo);
                                        StartActUtils.finish(mContext);
                                    }
                                });
                    }
                });
    }

    @Override
    public String calculateDate(float targetWeight, float weekWeight) {
        // Adds weeks*7 days to now. For example, 4 weeks gives the date 28 days ahead, followed by
        // a comma, 28 and a days-later suffix.
        Calendar cd = Calendar.getInstance();
        int week = calculateWeek(targetWeight, weekWeight);
        cd.add(Calendar.DATE, week * 7);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date d = cd.getTime();
        return format.format(d)+","+week*7+"天之后";
    }
    /**
     * Same date as calculateDate without the day-count suffix.
     */
    public String calculateDateNoElse(float targetWeight, float weekWeight) {
        Calendar cd = Calendar.getInstance();
        int week = calculateWeek(targetWeight, weekWeight);
        cd.add(Calendar.DATE, week * 7);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date d = cd.getTime();
        return format.format(d);
    }
    /**
     * Same calculation with a caller-supplied SimpleDateFormat pattern; recordTarget passes
     * yyyy-MM-dd for storage.
     */
    public String calculateDateMatch(float targetWeight, float weekWeight,String match) {
        Calendar cd = Calendar.getInstance();
        int week = calculateWeek(targetWeight, weekWeight);
        cd.add(Calendar.DATE, week * 7);
        SimpleDateFormat format = new SimpleDateFormat(match);
        Date d = cd.getTime();
        return format.format(d);
    }

    // Weeks needed to reach the target, based on the last recorded weight (65 if none)
    @Override
    public int calculateWeek(float nowWeight, float targetWeek) {
        WeightRecords weight= weightSQL.findWeight();
        float mNowWeight=65;
        if (weight!=null){
            mNowWeight=weight.getWeight();
        }
       return (int)(((mNowWeight-nowWeight)/targetWeek)+0.5F);
    }
}
