/*
 * Contract for locating the user: requestLocation asks for a fix, calcDistance measures from it,
 * and LocationCompleteListener receives each result.
 */
package com.taltalin.trainee.schedule.presenter;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

/**
 * 定位的Presenter层
 */
public interface IBaiduPresenter {

    void requestLocation();

    /**
     * @return 与当前位置的距离(km)，无法计算时为Integer.MAX_VALUE
     */
    double calcDistance(LatLng latLng);

    interface LocationCompleteListener {
        void locationComplete(BDLocation location);
    }
}
