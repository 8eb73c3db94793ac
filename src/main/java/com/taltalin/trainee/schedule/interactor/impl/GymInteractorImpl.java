/*
 * Builds a parameter map for each gym request and passes it, with a fixed endpoint, to one shared
 * HttpInteractorImpl, which reports the outcome through the caller's DialogCallback. The
 * nearby-gym and gym-show queries start from empty maps, while the card purchase starts from the
 * token map and nests the course details under one key.
 */
package com.taltalin.trainee.schedule.interactor.impl;

import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.trainee.schedule.bean.BuyCard;
import com.taltalin.trainee.schedule.interactor.IGymInteractor;

import java.util.HashMap;
import java.util.Map;

public class GymInteractorImpl implements IGymInteractor {


    private HttpInteractorImpl httpInteractor = new HttpInteractorImpl();

    @Override
    public void getNearByGyms(String city, double lat, double lng, int currentPage, DialogCallback callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("city", city);
        map.put("lat", lat);
        map.put("lng", lng);
        // The caller's page number is passed through unchanged, so paging through nearby gyms is
        // driven by the caller.
        map.put("page",currentPage);
        httpInteractor.dialogCallback("http://fs.gymapp.example:3030/gym_show/get_nearby_gyms", map, callback);

    }

    @Override
    public void getGymsShow(int gymId, DialogCallback callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("gym_id", gymId);
        httpInteractor.dialogCallback("http://fs.gymapp.example:3030/gym_show/get_gym_show", map, callback);
    }

    @Override
    public void buyCard(BuyCard buyCard, DialogCallback callback) {
        // Starts from the map returned by BaseHttpParams.setToken() so the order fields are sent
        // alongside its token entries.
        Map<String, Object> map = BaseHttpParams.setToken();
        map.put("gym_id", buyCard.getGym_id());
        map.put("lessons", buyCard.getLessons());
        // The total is unit price times lesson count, for example a price of 100 with 10 lessons
        // gives 1000.
        map.put("total_price", buyCard.getPrice() * buyCard.getLessons());
        Map<String, Object> course = new HashMap<String, Object>();
        course.put("id", buyCard.getId());
        course.put("name", buyCard.getName());
        course.put("duration", buyCard.getDuration());
        course.put("price", buyCard.getPrice());
        course.put("expire", buyCard.getExpire());
        map.put("course", course);
        httpInteractor.dialogCallback("https://trainee.gymapp.example:4000/order/create_course_card", map, callback);
    }
}
