/*
 * Loads the diet records for one day and hands them to an IDietDataView. HealthDateUtils turns the
 * page position into a date string, the request goes through DietInteractorImpl with a dialog
 * callback, and the "diet" field of the reply is parsed into DietDisplayBean objects.
 */
package com.taltalin.trainee.health.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.trainee.health.bean.DietDisplayBean;
import com.taltalin.trainee.health.interactor.IDietInteractor;
import com.taltalin.trainee.health.interactor.impl.DietInteractorImpl;
import com.taltalin.trainee.health.presenter.IDietDispalyPresenter;
import com.taltalin.trainee.health.ui.view.IDietDataView;
import com.taltalin.trainee.health.utils.HealthDateUtils;

import java.util.List;

import okhttp3.Call;

public class DietDisplayPresenterImpl implements IDietDispalyPresenter {
    private final Context mContext;
    private final IDietInteractor dietInteractor;
    private final IDietDataView dietRecordPager;

    public DietDisplayPresenterImpl(Context mContext, IDietDataView dietRecordPager) {
        this.mContext = mContext;
        this.dietInteractor = new DietInteractorImpl(mContext);
        this.dietRecordPager = dietRecordPager;
    }
    @Override
    public void getHealthDietInfo(int positison) {
        dietInteractor.getHealthDietInfo(HealthDateUtils.getFormatDateFromCurrentDate(positison), new DialogCallback(mContext) {
            @Override
            public void onCusResponse(String response) {
                String diet = FastjsonUtils.getKeyResult(response, "diet");
                // An empty JSON array or empty text is passed on as null rather than as an empty
                // list. The view therefore receives null both for a day without records and when
                // the request fails.
                if ("[]".equals(diet)||TextUtils.isEmpty(diet)){
                    dietRecordPager.onDietData(null);
                }else{
                    List<DietDisplayBean> beans = FastjsonUtils.parseToObjectList(diet, DietDisplayBean.class);
                    dietRecordPager.onDietData(beans);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                dietRecordPager.onDietData(null);

            }
        });
    }
}
