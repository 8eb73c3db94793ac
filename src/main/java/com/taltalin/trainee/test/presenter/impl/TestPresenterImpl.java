/*
 * Sends a user's test answers to the server and then stores them locally, using nested callbacks
 * so each request starts only inside the previous request's response handler. The order is:
 * current weight, weight target, personal profile (birth and height), then waist. Local writes
 * happen only in the innermost handler. These writes store the weight, the target with its
 * projected finish date, the user row and a waist record. The handler then notifies the activity
 * and posts an event. calculateDateMatch and calculateWeek derive that finish date from the latest
 * stored weight, the target and the weekly change.
 */
package com.taltalin.trainee.test.presenter.impl;

import android.content.Context;

import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.sdk.bean.WaistRecords;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.impl.TargetWeightSQLImpl;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.trainee.guide.params.GuideParams;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.interactor.impl.DietInteractorImpl;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.record.interactor.impl.RecordWeightInteractorImpl;
import com.taltalin.trainee.test.activity.TestFourActivity;
import com.taltalin.trainee.test.brean.TestInfo;
import com.taltalin.trainee.test.presenter.ITestPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class TestPresenterImpl implements ITestPresenter {

    /**
     * Helpers are created once per presenter and reused across calls. Only dietInteractor needs
     * the Context, so it is built in the constructor.
     */
    private final RecordWeightInteractorImpl recordWeightInteractor = new RecordWeightInteractorImpl();
    private final HttpInteractorImpl httpInteractor = new HttpInteractorImpl();
    private final WeightSQLImpl weightSql = new WeightSQLImpl();
    private final TargetWeightSQLImpl targetSQL = new TargetWeightSQLImpl();
    private final DietInteractorImpl dietInteractor;

    public TestPresenterImpl(Context context) {
        dietInteractor = new DietInteractorImpl(context);
    }

    @Override
    public void improveData(final TestFourActivity activity, final TestInfo testInfo) {
        // Edits the last stored UserBean in memory; it is saved only at the end of the chain.
        // LitePal returns null when no row exists, so the next line would then throw.
        final UserBean userBean = DataSupport.findLast(UserBean.class);
        userBean.setBirth(testInfo.getBirthday());
        // The cast truncates, so a height of 172.9 is stored as 172.
        userBean.setHeight((int) testInfo.getHeight());
        recordWeightInteractor.recordWeight(testInfo.getWeight(), 0, null, new DialogCallback(activity) {
            @Override
            public void onCusResponse(String response) {
                recordWeightInteractor.recordTarget(testInfo.getWeight(), testInfo.getTargetWeight(), testInfo.getWeekWeight(), new DialogCallback(activity) {
                    @Override
                    public void onCusResponse(String response) {
                        // The profile sent here carries the birth and height set above, before the
                        // row is saved locally.
                        httpInteractor.resultCallback("https://api.example:4000/users/set_personal_profile", GuideParams.ownUserInfo(userBean), new ResultCallback(activity) {
                            @Override
                            public void onCusResponse(String response) {
                                dietInteractor.addPhysicalData("waist", testInfo.getWaist(), new DialogCallback(activity) {
                                    @Override
                                    public void onCusResponse(String response) {
                                        // Nothing is written locally until all four requests have
                                        // answered, so an interrupted chain leaves local data as
                                        // it was.
                                        weightSql.saveWeight(testInfo.getWeight(), null);
                                        // The target runs from today to the date projected from
                                        // the weight, target and weekly change, both formatted as
                                        // yyyy-MM-dd.
                                        targetSQL.saveTargetWeight(testInfo.getWeight(), testInfo.getTargetWeight(), testInfo.getWeekWeight(), HealthDateUtils.getFormatDate("yyyy-MM-dd"), calculateDateMatch(testInfo.getTargetWeight(), testInfo.getWeekWeight(), "yyyy-MM-dd"));
                                        // Publishes the edited user globally before saving it, so
                                        // other readers see the new birth and height.
                                        BaseApplication.user = userBean;
                                        userBean.save();
                                        // The activity is told of success before the waist record
                                        // is saved and the update event is posted.
                                        activity.onSuccess();
                                        WaistRecords waists = new WaistRecords();
                                        waists.setDate(HealthDateUtils.getFormatDate());
                                        waists.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                                        waists.setWaist(testInfo.getWaist());
                                        waists.save();
                                        MyEventBusInfo eventInfo = new MyEventBusInfo();
                                        eventInfo.setType("updateUserInfo");
                                        // Subscribers on the default bus receive this
                                        // updateUserInfo event to refresh user data.
                                        EventBus.getDefault().post(eventInfo);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * @param targetWeight 目标体重
     * @param weekWeight   每周变化的体重
     * @return 从当前日期 到目标完成 日期
     */
    public String calculateDateMatch(float targetWeight, float weekWeight, String match) {
        Calendar calendar = Calendar.getInstance();
        // Adds weeks times 7 days to now. A negative week count moves the date into the past.
        calendar.add(Calendar.DATE, calculateWeek(targetWeight, weekWeight) * 7);
        SimpleDateFormat format = new SimpleDateFormat(match);
        Date date1 = new Date();
        date1 = calendar.getTime();
        return format.format(date1);
    }

    /**
     * @param targetWeight 目标体重
     * @param weekWeight   每周变化的体重
     * @return 几周
     */
    public int calculateWeek(float targetWeight, float weekWeight) {
        float currentWeight;
        WeightRecords myWeight = weightSql.findWeight();
        if (myWeight == null) {
            // Falls back to 65 when no weight has been stored yet.
            currentWeight = 65F;
        } else {
            currentWeight = myWeight.getWeight();
        }
        //(当前体重－目标体重)/每周差值=需要减的周
        int week = (int) (((currentWeight - targetWeight) / weekWeight) + 0.5f);
        return week;
    }

}
