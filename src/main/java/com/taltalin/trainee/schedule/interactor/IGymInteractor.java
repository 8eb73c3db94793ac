package com.taltalin.trainee.schedule.interactor;

import com.taltalin.support.http.DialogCallback;
import com.taltalin.trainee.schedule.bean.BuyCard;

/**
 * Gym lookups and course-card purchase; every call is asynchronous and reports through the given
 * DialogCallback rather than a return value.
 */
public interface IGymInteractor {

    /**
     * 附近的会所
     * @param city
     * @param lat
     * @param lng
     * @param currentPage
     * @param callback
     */
    void getNearByGyms(String city, double lat, double lng, int currentPage, DialogCallback callback);

    /**
     * 获取会所展示信息
     * @param gymId
     * @param callback
     */
    void getGymsShow(int gymId, DialogCallback callback);

    /**
     * 购买会所课程卡
     * @param buyCard  BuyCard 课程卡数据
     * @param callback
     */
    void buyCard(BuyCard buyCard, DialogCallback callback);
}
