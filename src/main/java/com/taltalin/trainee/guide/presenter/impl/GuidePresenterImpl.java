/*
 * Submits the guide data as a strict chain, where each step starts only in the previous step's
 * success callback. It saves the temp profile's weight locally, then records it on the server,
 * then records the target, then posts the profile. After the last success it stores the target and
 * its end date locally. It then copies the profile into the last UserBean and marks it filled.
 * Next it sets it as BaseApplication.user, calls the activity's onSuccess and posts an
 * "updateUserInfo" EventBus event.
 */
package com.taltalin.trainee.guide.presenter.impl;

import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.impl.TargetWeightSQLImpl;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.trainee.guide.activity.TargetWeightActivity;
import com.taltalin.trainee.guide.params.GuideParams;
import com.taltalin.trainee.guide.presenter.IGuidePresenter;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.bean.UserTempBean;
import com.taltalin.trainee.record.interactor.impl.RecordWeightInteractorImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class GuidePresenterImpl implements IGuidePresenter {


    private final RecordWeightInteractorImpl recordWeightInteractor;
    private final HttpInteractorImpl httpInteractor;
    private final WeightSQLImpl weightSql;
    private final TargetWeightSQLImpl targetSQL;

    public GuidePresenterImpl() {
        this.recordWeightInteractor = new RecordWeightInteractorImpl();
        this.httpInteractor = new HttpInteractorImpl();
        weightSql = new WeightSQLImpl();
        targetSQL = new TargetWeightSQLImpl();
    }

    @Override
    public void improveData(final TargetWeightActivity activity, final float defaultTarget, final float defaultWeek) {
        // A UserTempBean row must already exist, because its fields feed every step below.
        final UserTempBean bean = DataSupport.findLast(UserTempBean.class);
        // Saved before the chain starts, so calculateWeek later finds this weight as the starting
        // weight.
        weightSql.saveWeight(bean.getWeight());

        recordWeightInteractor.recordWeight(bean.getWeight(), 0, null, new DialogCallback(activity) {
            @Override
            public void onCusResponse(String result) {

                recordWeightInteractor.recordTarget(bean.getWeight(), defaultTarget, defaultWeek, new DialogCallback(activity) {

                    @Override
                    public void onCusResponse(String result) {
                        httpInteractor.resultCallback("https://api.example:4000/users/set_personal_profile", GuideParams.ownUserInfo(bean), new ResultCallback(activity) {

                            @Override
                            public void onCusResponse(String result) {
                                //保存体重目标
                                targetSQL.saveTargetWeight(bean.getWeight(), defaultTarget, defaultWeek, HealthDateUtils.getFormatDate("yyyy-MM-dd"), calculateDateMatch(defaultTarget, defaultWeek, "yyyy-MM-dd"));


                                // A UserBean row must already exist. Only the seven profile fields
                                // and the filled flag are overwritten.
                                UserBean userBean = DataSupport.findLast(UserBean.class);
                                userBean.setNick_name(bean.getNick_name());
                                userBean.setBirth(bean.getBirth());
                                userBean.setSex(bean.getSex());
                                userBean.setCareer(bean.getCareer());
                                userBean.setPurpose(bean.getPurpose());
                                userBean.setExperience(bean.getExperience());
                                userBean.setHeight(bean.getHeight());
                                // Sets filled_out to 1 before the bean is saved and made the
                                // global user.
                                userBean.setFilled_out(1);
                                userBean.save();
                                BaseApplication.user = userBean;

                                //启动HomeActivity
                                activity.onSuccess();


                                //完成设定目标体重
                                MyEventBusInfo myEventBusInfo = new MyEventBusInfo();
                                myEventBusInfo.setType("updateUserInfo");
                                EventBus.getDefault().post(myEventBusInfo);
                            }


                        });


                    }
                });

            }

        });


    }


    /**
     * Adds calculateWeek(...) * 7 days to today and formats the result with the given pattern.
     * Example: 8 weeks from today gives the date 56 days ahead.
     */
    public String calculateDateMatch(float mTarget, float mWeek, String match) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, calculateWeek(mTarget, mWeek) * 7);
        SimpleDateFormat sdf = new SimpleDateFormat(match);
        Date start = new Date();

        Date end = calendar.getTime();
        return sdf.format(end);

    }

    public int calculateWeek(float mTarget, float mWeek) {
        // The starting weight comes from the local weight record, or 65 if there is none.
        WeightRecords myWeight = weightSql.findWeight();
        float origianWeight = myWeight == null ? 65 : myWeight.getWeight();
        // Adding 0.5 before the int cast rounds to the nearest week. Example: from 60 to 57 at 0.4
        // per week gives 7.5 + 0.5 = 8 weeks.
        int week = (int) (((origianWeight - mTarget) / mWeek) + 0.5f);
        return week;
    }

}
