/*
 * Declares the trainee schedule operations. Date-keyed queries return week, time-slot, month and
 * schedule lists or yes/no answers, while void calls load trainers, cards and work time, book and
 * cancel. Dates travel as strings. A time slot appears as an int timeSlot, as int start and end
 * times, or as string start and end times, depending on the method. Several trainer lookups take
 * the fragment or activity they serve as a parameter.
 */
package com.taltalin.trainee.schedule.presenter;

import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.schedule.bean.MonthInfoBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.bean.ScheduleMultipleAddBean;
import com.taltalin.trainee.schedule.bean.ScheduleRepetitionBean;
import com.taltalin.trainee.schedule.bean.ScheduleTimeBean;
import com.taltalin.trainee.schedule.bean.ScheduleWeekBean;
import com.taltalin.trainee.schedule.ui.activity.TrainerDetailActivity;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;
import com.taltalin.trainee.schedule.ui.fragment.TrainerPageFragment;
import com.taltalin.trainee.schedule.ui.view.WeekViewPager;

import java.util.List;

/**
 * 日程的Presenter层
 */
public interface ISchedulePresenter {

    List<ScheduleWeekBean> getScheduleWeek();

    List<ScheduleTimeBean> getDateAllScheduleTime(String date);

    List<ScheduleTimeBean> getEndDateAllScheduleTime(String date);

    ScheduleMultipleAddBean getMultipleOrderData();

    void getTrainerAndCard();

    void getTrainerWorkTime(int trainerId);

    List<MonthInfoBean> getMonthInfo(String date);

    void getAddSingleSchedule(CardBean cardBean, String scheduleDate, int startTime, int endTime);

    /**
     * Unlike getAddSingleSchedule, this takes a list of repetition entries and an end date instead
     * of one date, and takes the slot as a ScheduleTimeBean rather than two ints.
     */
    void getAddMultipleSchedule(CardBean cardBean, List<ScheduleRepetitionBean> weekCheckedList, String endDate, ScheduleTimeBean timeBean);

    boolean isOnleave(String date);

    boolean isWorkingTimeByDate(String date, int timeSlot);

    boolean isWorkingTimeByWeek(String week, int timeSlot);

    boolean isPastEndDate(String date);

    String getEndDate();

    boolean isRestDate(String date);

    boolean getDateIsOrderByOneself(int trainerId, int traineeId, String date);

    void getAllClassSchedule();

    List<ScheduleBean> getSchedule(String date);

    void cancelSchedul(int position, ScheduleBean bean);

    void getTrainer(TrainerPageFragment fragment);

    void getTrainerDetail(int id, TrainerDetailActivity activity);

    void getPopTrainer(String city, TrainerPageFragment fragment);

    void getNearByTrainer(String city, double longitude, double latitude, TrainerPageFragment fragment);

    WeekViewPager getWeekViewPage(String date);

    /**
     * Takes the slot as start and end strings, unlike the int slot of isWorkingTimeByDate.
     */
    boolean isWorkSchedule(String date, String startTime, String endTime);

    void getMyTrainerWorkData(ScheduleFragment scheduleFragment);
}
