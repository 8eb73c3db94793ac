/*
 * Sends gym requests through GymInteractorImpl and hands the parsed results back to a screen.
 * Nearby gyms go to a GymView, one gym's details go to a GymFragment, and a card purchase only
 * shows a toast. Each request uses a DialogCallback built on the stored context. Each constructor
 * fills only one of gymView and gymFragment, so getNearByGyms needs an instance built with the
 * GymView constructor and getGymsShow needs one built with the GymFragment constructor.
 */
package com.taltalin.trainee.schedule.presenter.impl;

import android.content.Context;

import com.tlf.basic.utils.ToastUtils;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.trainee.schedule.bean.BuyCard;
import com.taltalin.trainee.schedule.bean.Gym;
import com.taltalin.trainee.schedule.interactor.IGymInteractor;
import com.taltalin.trainee.schedule.interactor.impl.GymInteractorImpl;
import com.taltalin.trainee.schedule.ui.fragment.GymFragment;
import com.taltalin.trainee.schedule.ui.view.GymView;

import okhttp3.Call;

/**
 * 会所的Presenter层
 */
public class GymPresenterImpl {

    private Context context;
    private GymView gymView;
    private GymFragment gymFragment;
    private IGymInteractor gymInteractor = new GymInteractorImpl();

    public GymPresenterImpl(Context context, GymView gymView) {
        this.context = context;
        this.gymView = gymView;
    }

    public GymPresenterImpl(Context context, GymFragment gymFragment) {
        this.context = context;
        this.gymFragment = gymFragment;
    }

    //附近的会所，响应键 "gyms"
    public void getNearByGyms(String city, double lat, double lng, int page) {
        gymInteractor.getNearByGyms(city, lat, lng, page, new DialogCallback(context) {
            @Override
            public void onCusResponse(String response) {
                // The response is first narrowed to its value under the key, then that value is
                // parsed into Gym objects.
                gymView.getNearByGym(FastjsonUtils.parseToObjectList(FastjsonUtils.getKeyResult(response, "gyms"), Gym.class));
            }

            @Override
            public void onError(Call call, Exception e) {
                // The base error handling runs first, then the view gets null, so getNearByGym
                // must accept null as the failure signal.
                super.onError(call, e);
                gymView.getNearByGym(null);
            }
        });
    }

    //会所展示信息，响应键 "gym"
    public void getGymsShow(int gymId) {
        gymInteractor.getGymsShow(gymId, new DialogCallback(context) {
            @Override
            public void onCusResponse(String response) {
                gymFragment.getGymsShow(FastjsonUtils.parseToObjectBean(FastjsonUtils.getKeyResult(response, "gym"), Gym.class));
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Same failure rule: getGymsShow receives null.
                gymFragment.getGymsShow(null);
            }
        });
    }

    //购买课程卡，未支付的卡由服务器保存
    public void buyCard(BuyCard buyCard) {
        // There is no onError here, so a failed purchase gets only DialogCallback's own handling
        // and shows no toast.
        gymInteractor.buyCard(buyCard, new DialogCallback(context) {
            @Override
            public void onCusResponse(String response) {
                ToastUtils.show(context, "下单成功，请在我的课程卡中查看");
            }
        });
    }
}
