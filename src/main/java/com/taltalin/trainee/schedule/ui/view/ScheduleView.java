/*
 * Callback that gets the trainers found for choosing a lesson.
 */
package com.taltalin.trainee.schedule.ui.view;

import com.taltalin.trainee.schedule.bean.ScheduleTrainerBean;

import java.util.List;

public interface ScheduleView {
    void getTrainerAndCard(List<ScheduleTrainerBean> trainerList);
}
