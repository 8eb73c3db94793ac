/*
 * Callback that receives the list of gyms near the user.
 */
package com.taltalin.trainee.schedule.ui.view;

import com.taltalin.trainee.schedule.bean.Gym;

import java.util.List;

public interface GymView {
    void getNearByGym(List<Gym> gyms);
}
