/*
 * Implements the schedule interactor by combining local tables (booked classes, leave days,
 * self-set working hours and the trainer work schedule) with network requests whose results go to
 * caller-supplied callbacks. Server schedules are written locally by saveOrderSchedule and
 * saveAllClassSchedules, and each clears and refills only its own data_type (1 or 2) in the shared
 * schedule table. The week pager and the day lookups read those rows back. Multi-day booking
 * builds one appointment map per matching day through getappoints and setOrderBean, limited by the
 * card's remaining lessons and its expiry. Several save methods empty a table before inserting, so
 * a failure partway leaves only the rows written before it.
 */
package com.taltalin.trainee.schedule.interactor.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.common.base.refreshview.interactor.IHttpInteractor;
import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.sdk.bean.WorkScheduleEntry;
import com.taltalin.sdk.db.IOnleaveSQL;
import com.taltalin.sdk.db.IScheduleSQL;
import com.taltalin.sdk.db.IWorkingTimeSQL;
import com.taltalin.sdk.db.impl.OnleaveSQLImpl;
import com.taltalin.sdk.db.impl.ScheduleSQLImpl;
import com.taltalin.sdk.db.impl.WorkScheduleSQLImpl;
import com.taltalin.sdk.db.impl.WorkingTimeSQLImpl;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.support.utils.CalendarMonthUtils;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.own.params.OwnHttpParams;
import com.taltalin.trainee.schedule.bean.MonthInfoBean;
import com.taltalin.trainee.schedule.bean.OnleaveBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.bean.ScheduleMultipleAddBean;
import com.taltalin.trainee.schedule.bean.ScheduleRepetitionBean;
import com.taltalin.trainee.schedule.bean.ScheduleTimeBean;
import com.taltalin.trainee.schedule.bean.ScheduleWeekBean;
import com.taltalin.trainee.schedule.bean.ScheduleWeekBean_new;
import com.taltalin.trainee.schedule.bean.ScheduleWeekTimeBean;
import com.taltalin.trainee.schedule.bean.TrainerWorkData;
import com.taltalin.trainee.schedule.bean.WorkingTimeBean;
import com.taltalin.trainee.schedule.interactor.IScheduleInteractor;
import com.taltalin.trainee.schedule.params.ScheduleHttpParams;
import com.taltalin.trainee.schedule.parse.ScheduleListParse;
import com.taltalin.trainee.schedule.parse.ScheduleParse;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddActivity;
import com.taltalin.trainee.schedule.ui.view.WeekViewPager;
import com.taltalin.trainee.schedule.utils.CalendarWeekUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 日程的交互层
 **/

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ScheduleInteractorImpl implements IScheduleInteractor {
    private IHttpInteractor httpInteractor = new HttpInteractorImpl();//网络请求
    private IScheduleSQL scheduleSQL = new ScheduleSQLImpl();//日程表的数据库
    /**
     * Held as the concrete type and used for the rest-day check, the work-slot check and the
     * expiry lookup in isSurpassWorkScheduleExpire.
     */
    private final WorkScheduleSQLImpl workScheduleSQL = new WorkScheduleSQLImpl();//保存后台工作时间表
    private IOnleaveSQL onleaveSQL = new OnleaveSQLImpl();//休假表的数据库
    private IWorkingTimeSQL workingTimeSQL = new WorkingTimeSQLImpl();//自己设置的工作时间表

    @Override
    public List<ScheduleWeekBean> getScheduleWeek() {
        List<ScheduleWeekBean> list = new ArrayList<>();
        ScheduleWeekBean scheduleWeekBean = getScheduleWeekBean(CalendarUtils.getCurrtDate());
        list.add(scheduleWeekBean);
        for (int i = 0; i < 6; i++) {
            // Uses list.get(i), the entry added just before, so each date is derived from the one
            // before it and not from today.
            list.add(getScheduleWeekBean(CalendarUtils.getAfterDay(list.get(i).getDate())));
        }
        return list;
    }

    @Override
    public List<ScheduleTimeBean> getDateAllScheduleTime(String date) {
        List<ScheduleTimeBean> list = new ArrayList<>();
        String[] time = ResUtils.getStringArray(R.array.schedule_time);
        int[] timeValue = ResUtils.getIntArray(R.array.schedule_time_value);
        if (time != null && time.length > 0) {
            for (int i = 0; i < time.length; i++) {
                ScheduleTimeBean timeBean = new ScheduleTimeBean();
                timeBean.setTime(time[i]);
                timeBean.setStart_time(timeValue[i]);
                timeBean.setEnd_time(timeValue[i + 1]);
                timeBean.setDate(date);
                // Asks the schedule table whether any booking on this date falls in the slot's
                // range and stores the answer as the slot's order flag.
                timeBean.setOrder(scheduleSQL.getDateAllTimeIsOrder(date, timeBean.getStart_time(), timeBean.getEnd_time()));
                list.add(timeBean);
            }
        }
        return list;
    }

    @Override
    public List<ScheduleTimeBean> getEndDateAllScheduleTime(String date) {
        List<ScheduleTimeBean> list = new ArrayList<>();
        String[] time = ResUtils.getStringArray(R.array.schedule_time);
        int[] timeValue = ResUtils.getIntArray(R.array.schedule_time_value);
        if (time != null && time.length > 0) {
            for (int i = 0; i < time.length; i++) {
                ScheduleTimeBean timeBean = new ScheduleTimeBean();
                timeBean.setTime(time[i]);
                timeBean.setStart_time(timeValue[i]);
                timeBean.setEnd_time(timeValue[i + 1]);
                timeBean.setDate(date);
                list.add(timeBean);
            }
        }
        return list;
    }

    @Override
    public ScheduleMultipleAddBean getMultipleOrderData() {
        ScheduleMultipleAddBean bean = new ScheduleMultipleAddBean();
        bean.setFrequency_tag(2);
        String endDate = workingTimeSQL.getEndDate();
        if (StringUtils.isEmpty(endDate)) {
            endDate = CalendarUtils.getCurrentNextDate(3);
        }
        bean.setEnd_date(DateAncillaryTools.dateToChinese(endDate));
        bean.setRepetitionList(getRepetitionList());
        return bean;
    }

    @Override
    public void getUserTrainer(MultipleCallback callback) {
        httpInteractor.multipleCallback("https://app-api.example:4000/trainer/get_trainers", BaseHttpParams.setToken(), callback);
    }

    @Override
    public List<TrainerWorkData> getTrainerCard(List<TrainerWorkData> trainerList, List<CardBean> cardList) {
        List<TrainerWorkData> list = new ArrayList<>();
        if (!ListUtils.isEmpty(trainerList) && !ListUtils.isEmpty(cardList)) {
            for (TrainerWorkData trainer : trainerList) {//教练
                List<CardBean> trainerCardList = new ArrayList<>();
                for (CardBean card : cardList) {//次卡，筛选教练的次卡
                    if (trainer.getMy_id() == card.getTrainer_id()) {
                        if (DateAncillaryTools.equalsCurrDate(card.getExpire_time())) {//未过期
                            if (card.getUsed_lessons() < card.getTotal_lessons()) {//过滤教完课的卡
                                trainerCardList.add(card);
                            }
                        }
                    }
                }
                if (!ListUtils.isEmpty(trainerCardList)) {
                    trainer.setCardList(trainerCardList);
                    list.add(trainer);
                }
            }
            // Preselects the first kept trainer and that trainer's first card, so the form always
            // opens with a valid choice.
            if (!ListUtils.isEmpty(list)) {
                list.get(0).setSelect(true);
                if (!ListUtils.isEmpty(list.get(0).getCardList())) {
                    list.get(0).getCardList().get(0).setSelect(true);
                }
            }
        }
        return list;
    }

    @Override
    public void getTrainerWorkTime(int trainer_id, MultipleCallback callback) {
        httpInteractor.multipleCallback("https://app-api.example:4000/order/get_trainer_worktime", ScheduleHttpParams.getTrainerWorkTime(trainer_id), callback);
    }

    @Override
    public void getClassSchedule(int trainer_id, MultipleCallback callback) {
        httpInteractor.multipleCallback("https://app-api.example:4000/order/get_trainer_class_schedule", ScheduleHttpParams.getClassSchedule(trainer_id), callback);
    }

    @Override
    public List<MonthInfoBean> getMonthInfo(String date) {
        return CalendarMonthUtils.getMonthDayList(date);
    }

    @Override
    public boolean saveOrderSchedule(int trainer_id, List<ScheduleParse> pList) {
        boolean result = true;
        try {
            //清空data_type=1的数据
            scheduleSQL.deleteAll(1);
            if (!ListUtils.isEmpty(pList)) {
                for (ScheduleParse p : pList) {
                    for (ScheduleParse.ClassBean c : p.getClassX()) {
                        ScheduleBean bean = new ScheduleBean();
                        bean.setUuid(UUID.randomUUID() + "");
                        bean.setTrainer_id(trainer_id);
                        bean.setTrainee_id(c.getMy_id());
                        bean.setTrainee_name(c.getTitle());
                        bean.setCard_id(c.getCard());
                        bean.setCard_name(c.getContent());
                        bean.setRecord_id(c.getRecord_id());
                        bean.setDate(p.getDate());
                        bean.setStart_time(c.getTime().get(0));
                        bean.setEnd_time(c.getTime().get(1));
                        bean.setStatus(c.getStatus());
                        bean.setData_type(1);
                        scheduleSQL.save(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void getAddSingleSchedule(CardBean cardBean, String date, int start_time, int end_time, DialogCallback callback) {
        httpInteractor.dialogCallback("https://app-api.example:4000/order/make_appointment", ScheduleHttpParams.addSingleOrder(cardBean, date, start_time, end_time), callback);
    }

    @Override
    public void getAddMultipleSchedule(CardBean cardBean, List<ScheduleRepetitionBean> week, String endDate, ScheduleTimeBean timeBean, DialogCallback callback) {
        httpInteractor.dialogCallback("https://app-api.example:4000/order/make_appointment", ScheduleHttpParams.adddMultipleOrder(cardBean, getappoints(cardBean, week, endDate, timeBean)), callback);
    }

    /**
     * 获取预约的数据，一次性预约到课程卡次数完
     * 第一步，从当前日开始，逐日获取日期，只要在所选星期数内，就将此条数据设置该数据内
     * 第二步，如果课程卡已过期，直接中断
     */
    public List<Map<String, Object>> getappoints(CardBean carBean, List<ScheduleRepetitionBean> selectWeek, String endDate, ScheduleTimeBean timeBean) {
        // Example: a card with 10 total and 7 used lessons gives count 3. With only Monday
        // selected and the end date 30 days away, at most the first three matching Mondays are
        // booked, and the loop stops once count reaches 0.
        List<Map<String, Object>> list = new ArrayList<>();
        //当前日期距离结束日期还有多少天
        int daysByMillisecond = DateAncillaryTools.differentDaysByMillisecond(CalendarUtils.getCurrtDate(), endDate);
        //从当前日开始，逐日获取日期
        //定义一个预约次数次数
        int count = carBean.getTotal_lessons() - carBean.getUsed_lessons();
        //count<=0的时候停止预约
        top:
        for (int i = 0; i <= daysByMillisecond; i++) {
            if (count <= 0) {
                break;
            }
            Map<String, Object> map = new HashMap<>();
            // i counts days from today, so i = 0 is today and i = daysByMillisecond is the end
            // date.
            String newDate = CalendarUtils.getAfterDay(i);
            String week = CalendarUtils.getMonthDayWeek(CalendarUtils.setCalendar(newDate));
            boolean isSelectWeek = isSelectWeek(selectWeek, week);
            if (isSelectWeek) {//在所选星期内，进行下面判断
                //判断卡是否过期，过期的话，直接结束预约，反之预约
                if (!DateAncillaryTools.equalsCurrDate(carBean.getExpire_time())) {
                    break top;
                } else {//预约的是当天，不允许预约小于当前时间的时间段
                    // A day other than today is always booked. Today is booked only when
                    // equalsCurrDateSize reports that the slot's date-time string is after now
                    // (result 1).
                    if (!DateAncillaryTools.isToday(newDate)) {
                        setOrderBean(carBean, timeBean.getStart_time(), map, newDate);
                        list.add(map);
                        count--;
                    } else if (DateAncillaryTools.equalsCurrDateSize(newDate + " " + timeBean.getTime()) == 1) {
                        setOrderBean(carBean, timeBean.getStart_time(), map, newDate);
                        list.add(map);
                        count--;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Fills one appointment map with the logged-in user and the card's course. The end slot is
     * start + course_duration / 30 - 1, using integer division. For example, a duration of 90 and
     * a start of 4 give 90 / 30 - 1 + 4 = 6. A duration of 45 gives 1 - 1, so the end equals the
     * start.
     */
    private void setOrderBean(CardBean carBean, int start_time, Map<String, Object> map, String newDate) {
        map.put("title", BaseApplication.user.getNick_name());
        map.put("id", BaseApplication.user.getMy_id());
        map.put("content", carBean.getCourse_name());
        List<Integer> time = new ArrayList<>();
        time.add(start_time);
        time.add(carBean.getCourse_duration() / 30 - 1 + start_time);
        map.put("time", time);
        map.put("date", newDate);
    }

    /**
     * 判断选中的星期里面，是否包含次星期
     *
     * @return true 存在星期集合中，反之不存在
     */
    public boolean isSelectWeek(List<ScheduleRepetitionBean> selectWeek, String week) {
        // Repetition labels hold only the day character, so "周" is prefixed to match the form
        // produced by CalendarUtils.getMonthDayWeek. A null or empty selection never matches.
        if (!ListUtils.isEmpty(selectWeek)) {
            for (ScheduleRepetitionBean repetition : selectWeek) {
                if (StringUtils.isEquals("周" + repetition.getWeek(), week)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOnleave(String date) {
        return onleaveSQL.isOnleave(date);
    }

    @Override
    public boolean saveOnleave(List<OnleaveBean> onleaveList) {
        // The table is emptied first. An empty or null list therefore leaves no leave days and
        // returns false, without calling save.
        onleaveSQL.deleteAll();
        return !ListUtils.isEmpty(onleaveList) ? onleaveSQL.save(onleaveList) : false;
    }

    @Override
    public boolean isWorkingTimeByDate(String date, int time) {
        return workingTimeSQL.isWorkingTimeByDate(date, time);
    }

    @Override
    public boolean isWorkingTimeByWeek(String week, int time) {
        return workingTimeSQL.isWorkingTimeByWeek(week, time);
    }


    @Override
    public boolean saveWorkingTime(ScheduleWeekTimeBean weekTimeBean) {
        // Replaces the self-set working hours. Entry i of week_schedule is a [start, end] pair
        // that is labeled with week[i] from work_time_week, and expire is used as both its end
        // date and its expiry.
        boolean result = true;
        try {
            String[] week = ResUtils.getStringArray(R.array.work_time_week);
            // Deletion happens before the null check, so a null bean clears the table and still
            // returns true.
            workingTimeSQL.deleteAll();
            if (weekTimeBean != null && !ListUtils.isEmpty(weekTimeBean.getWeek_schedule())) {
                // If week_schedule holds more entries than work_time_week, week[i] throws, the
                // catch returns false, and the rows saved before that point remain.
                for (int i = 0; i < weekTimeBean.getWeek_schedule().size(); i++) {
                    WorkingTimeBean workingTime = new WorkingTimeBean();
                    workingTime.setStart_time(weekTimeBean.getWeek_schedule().get(i).get(0));
                    workingTime.setEnd_time(weekTimeBean.getWeek_schedule().get(i).get(1));
                    workingTime.setEnd_date(weekTimeBean.getExpire());
                    workingTime.setWeek(week[i]);
                    workingTime.setExpire(weekTimeBean.getExpire());
                    workingTimeSQL.save(workingTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public boolean isPastEndDate(String date) {
        return workingTimeSQL.isPastEndDate(date);
    }

    @Override
    public String getEndDate() {
        return workingTimeSQL.getEndDate();
    }

    @Override
    public boolean isRestDate(String date) {
        return workingTimeSQL.isRestDate(date);
    }

    @Override
    public boolean getDateIsOrderByOneself(int tariner_id, int trainee_id, String date) {
        return scheduleSQL.getDateIsOrderByOneself(tariner_id, trainee_id, date);
    }

    @Override
    public void getAllClassSchedule(boolean isMultipleCallback, ResultCallback resultCallback, MultipleCallback multipleCallback) {
        // Both branches send the same request. The flag only selects which callback type receives
        // the result, and the other callback is not used.
        if (isMultipleCallback) {
            httpInteractor.multipleCallback("https://app-api.example:4000/order/get_all_class_schedule", OwnHttpParams.token(), multipleCallback);
        } else {
            httpInteractor.resultCallback("https://app-api.example:4000/order/get_all_class_schedule", OwnHttpParams.token(), resultCallback);

        }
    }

    @Override
    public void saveAsyncAllClassSchedule(final List<ScheduleListParse> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveAllClassSchedules(list);
            }
        }).start();
    }

    @Override
    public void saveAllClassSchedules(List<ScheduleListParse> list) {
        //清空data_type=2的数据
        scheduleSQL.deleteAll(2);
        // There is no try/catch here, so an exception thrown while saving propagates and no
        // completion event is posted.
        if (!ListUtils.isEmpty(list)) {
            for (ScheduleListParse p : list) {
                for (ScheduleListParse.ClassScheduleBean sc : p.getClass_schedule()) {
                    for (ScheduleListParse.ClassScheduleBean.ClassBean scc : sc.getClassX()) {
                        ScheduleBean bean = new ScheduleBean();
                        bean.setUuid(UUID.randomUUID() + "");
                        bean.setTrainer_id(p.getTrainer_id());
                        bean.setTrainer_name(p.getTrainer_name());
                        bean.setTrainee_id(scc.getMy_id());
                        bean.setTrainee_name(scc.getTitle());
                        bean.setCard_id(scc.getCard());
                        bean.setCard_name(scc.getContent());
                        bean.setRecord_id(scc.getRecord_id());
                        bean.setDate(sc.getDate());
                        bean.setStart_time(scc.getTime().get(0));
                        bean.setEnd_time(scc.getTime().get(1));
                        bean.setStatus(scc.getStatus());
                        bean.setData_type(2);
                        scheduleSQL.save(bean);
                    }
                }
            }

            // Listeners tell a filled result from an empty one by the event type,
            // "class_schedule_complete" or "class_schedule_complete_empty".
            MyEventBusInfo info = new MyEventBusInfo();
            info.setType("class_schedule_complete");
            EventBus.getDefault().post(info);
        } else {
            MyEventBusInfo info = new MyEventBusInfo();
            info.setType("class_schedule_complete_empty");
            EventBus.getDefault().post(info);
        }
    }

    @Override
    public List<ScheduleBean> getSchedule(String date) {
        return scheduleSQL.getSchedule(date);
    }

    @Override
    public List<ScheduleBean> getCardSchedule(int card_id) {
        return scheduleSQL.getCardSchedule(card_id);
    }

    @Override
    public boolean updateStatus(ScheduleBean bean) {
        return scheduleSQL.updateStatus(bean);
    }

    @Override
    public void recoverSchedul(ScheduleBean bean, DialogCallback callback) {
        httpInteractor.dialogCallback("https://app-api.example:4000/order/resume_appointment", ScheduleHttpParams.recoverSchedule(bean), callback);
    }

    @Override
    public void getTrainerDetail(int id, DialogCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("trainer_id", id);
        httpInteractor.dialogCallback("http://media-api.example:3030/trainer_show/get_trainer_show", map, callback);
    }

    @Override
    public void getPopTrainer(String city, DialogCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("city", city);
        httpInteractor.dialogCallback("http://media-api.example:3030/trainer_show/get_pop_trainers", map, callback);
    }

    @Override
    public void getNearByTrainer(String city, double longitude, double latitude, DialogCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("city", city);
        map.put("lng", longitude);
        map.put("lat", latitude);
        httpInteractor.dialogCallback("http://media-api.example:3030/trainer_show/get_nearby_trainers", map, callback);
    }

    @Override
    public WeekViewPager getWeekViewPage(String date, Context context) {
        WeekViewPager weekViewPager = new WeekViewPager(context);
        List<ScheduleWeekBean_new> weekDayList = CalendarWeekUtils.getWeekList(date);
        addScheduleList(weekDayList);
        weekViewPager.setWeekList(weekDayList);
        return weekViewPager;
    }

    @Override
    public List<ScheduleBean> findDateAllSchedule(String date) {
        return scheduleSQL.getDayScheduleOrderByStartTime(date);
    }

    /**
     * The trainer filter comes from the static ScheduleAddActivity.trainerId, so the value held
     * there decides whose classes each day shows.
     */
    private void addScheduleList(List<ScheduleWeekBean_new> weekDayList) {
        if (!ListUtils.isEmpty(weekDayList)) {
            for (ScheduleWeekBean_new ben : weekDayList) {
                ben.setScheduleList(scheduleSQL.getDayScheduleOrderById(ben.getDate(), ScheduleAddActivity.trainerId));
                ben.setSurpassWorkScheduleExpire(isSurpassWorkScheduleExpire(ben.getDate()));
                // Days past the work schedule's expiry skip the rest and leave lookup, and their
                // onleave-or-rest flag keeps its default.
                if (!ben.isSurpassWorkScheduleExpire()) {
                    ben.setOnleavesOrRest(isOnleavesOrRest(ben.getDate()));
                }
            }
        }
    }

    @Override
    public boolean isOnleavesOrRest(String date) {
        //如果此日期包含在休息日期内，那么直接返回true,不包含，去判断是否在休假表里面
        boolean rest = workScheduleSQL.isRest(date);
        // The leave table is queried only when the work schedule does not already mark the date as
        // a rest day.
        return rest ? true : onleaveSQL.isOnleave(date);
    }

    @Override
    public boolean isWorkSchedule(String date, String start_time, String end_time) {
        return workScheduleSQL.isWorkSchedule(date, start_time, end_time);
    }

    @Override
    public void getMyTrainerWorkData(DialogCallback callback) {
        httpInteractor.dialogCallback("https://app-api.example:4000/order/get_my_trainers_work_data", BaseHttpParams.setToken(), callback);
    }

    @Override
    public boolean isSurpassWorkScheduleExpire(String date) {
        List<WorkScheduleEntry> all = workScheduleSQL.findAll();
        boolean result = false;
        if (!ListUtils.isEmpty(all)) {
            String expire = all.get(0).getExpire();
            result = DateAncillaryTools.equalsDate(date, expire) == 1;
        }
        return result;
    }

    @Override
    public void cancelSchedul(ScheduleBean bean, DialogCallback callback) {
        httpInteractor.dialogCallback("https://app-api.example:4000/order/cancel_appointment", ScheduleHttpParams.cancelSchedule(bean), callback);
    }


    public List<ScheduleRepetitionBean> getRepetitionList() {
        // Builds one repetition entry per label in schedule_week. Only the label "一" starts
        // selected, and isSelectWeek later matches it as "周一".
        List<ScheduleRepetitionBean> list = new ArrayList<>();
        String[] stringArray = ResUtils.getStringArray(R.array.schedule_week);
        if (stringArray != null && stringArray.length > 0) {
            for (String s : stringArray) {
                ScheduleRepetitionBean repetitionBean = new ScheduleRepetitionBean();
                repetitionBean.setWeek(s);
                if (StringUtils.isEquals(s, "一")) {
                    repetitionBean.setSelect(true);
                } else {
                    repetitionBean.setSelect(false);
                }
                list.add(repetitionBean);
            }
        }
        return list;
    }

    public ScheduleWeekBean getScheduleWeekBean(String date) {
        ScheduleWeekBean bean = new ScheduleWeekBean();
        // Breaks the parsed date into parts to rebuild a zero-padded yyyy-MM-dd string.
        // Calendar.MONTH counts from 0, so 1 is added. For example, month 3 and day 7 become "03"
        // and "07".
        Calendar cl = CalendarUtils.getCurrtDate(date);
        int year = cl.get(Calendar.YEAR);
        int month = cl.get(Calendar.MONTH) + 1;
        int day = cl.get(Calendar.DAY_OF_MONTH);
        bean.setDay("" + day);
        bean.setMonth("" + month);
        bean.setYear("" + year);
        bean.setDate(year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
        // The raw input string, not the rebuilt one, is compared with today's date. On a match the
        // day is selected and labeled "今天". Otherwise it gets its weekday label and is left
        // unselected.
        if (StringUtils.isEquals(date, CalendarUtils.getCurrtDate())) {
            bean.setSelect(true);
            bean.setWeek("今天");
        } else {
            bean.setWeek(CalendarUtils.getMonthDayWeek(cl));
            bean.setSelect(false);
        }
        return bean;
    }
}
