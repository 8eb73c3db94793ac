/*
 * Serializable holder for an expire string and a nested list of integers, with a JSON key constant
 * kept alongside it. Fields are stored and returned by reference.
 */
package com.taltalin.trainee.schedule.bean;

import java.io.Serializable;
import java.util.List;

public class ScheduleWeekTimeBean implements Serializable {

    public static final String JSON_KEY_WORK_TIME = "workTime";

    private String expire;

    private List<List<Integer>> week_schedule;

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public List<List<Integer>> getWeek_schedule() {
        return week_schedule;
    }

    public void setWeek_schedule(List<List<Integer>> week_schedule) {
        this.week_schedule = week_schedule;
    }
}
