/*
 * Builds the request parameter maps for the schedule calls. Every builder starts from setToken()
 * and adds its own keys. A single booking is wrapped as a one-element appoints list and passed to
 * the batch builder, and time ranges are sent as two-element lists built by time().
 */
package com.taltalin.trainee.schedule.params;

import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日程请求参数；时间为半小时的时段序号，结束时段包含在内
 */
public class ScheduleHttpParams extends BaseHttpParams {

    public static Map<String, Object> getTrainerWorkTime(int trainerId) {
        Map<String, Object> map = setToken();
        map.put("trainer_id", trainerId);
        return map;
    }

    public static Map<String, Object> getClassSchedule(int trainerId) {
        // Sends the same single trainer_id key as getTrainerWorkTime.
        return getTrainerWorkTime(trainerId);
    }

    /**
     * 单次预约：与批量预约同一格式，appoints中只有一条
     */
    public static Map<String, Object> addSingleOrder(CardBean cardBean, String date, int startTime, int endTime) {
        Map<String, Object> appoint = new HashMap<>();
        // Title and id come from the static BaseApplication.user, so this must only be called
        // while a user is loaded there.
        appoint.put("title", BaseApplication.user.getNick_name());
        appoint.put("id", BaseApplication.user.getMy_id());
        appoint.put("content", cardBean.getCourse_name());
        appoint.put("time", time(startTime, endTime));
        appoint.put("date", date);
        List<Map<String, Object>> appoints = new ArrayList<>();
        appoints.add(appoint);
        // Delegates to the batch builder, which adds the token and takes card_id and trainer_id
        // from cardBean.
        return adddMultipleOrder(cardBean, appoints);
    }

    /**
     * @param appoints 每条为 {title, id, content, time:[开始时段, 结束时段], date}
     */
    public static Map<String, Object> adddMultipleOrder(CardBean cardBean, List<Map<String, Object>> appoints) {
        Map<String, Object> map = setToken();
        map.put("card_id", cardBean.getMy_id());
        map.put("trainer_id", cardBean.getTrainer_id());
        map.put("appoints", appoints);
        return map;
    }

    public static Map<String, Object> cancelSchedule(ScheduleBean bean) {
        Map<String, Object> map = setToken();
        map.put("trainer_id", bean.getTrainer_id());
        map.put("card_id", bean.getCard_id());
        map.put("date", bean.getDate());
        // For example, a ScheduleBean with start 18 and end 19 sends time as [18, 19].
        map.put("time", time(bean.getStart_time(), bean.getEnd_time()));
        return map;
    }

    public static Map<String, Object> recoverSchedule(ScheduleBean bean) {
        // Recovery sends exactly the same keys and values as cancellation.
        return cancelSchedule(bean);
    }

    /**
     * Returns a new list holding [startTime, endTime] and does not check that start comes before
     * end.
     */
    private static List<Integer> time(int startTime, int endTime) {
        List<Integer> time = new ArrayList<>();
        time.add(startTime);
        time.add(endTime);
        return time;
    }
}
