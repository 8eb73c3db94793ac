/*
 * Parse target for one trainer's classes: the trainer id and name plus a list of days, each parsed
 * in the ScheduleParse shape.
 */
package com.taltalin.trainee.schedule.parse;

import java.util.List;

/**
 * 一位教练的课程：{trainer_id, trainer_name, class_schedule:[一天的课程]}
 */
public class ScheduleListParse {

    private int trainer_id;
    private String trainer_name;
    /**
     * Each element inherits the class key mapping from ScheduleParse, so days parse here the same
     * way as in TrainerWorkData.
     */
    private List<ClassScheduleBean> class_schedule;

    public int getTrainer_id() {
        return trainer_id;
    }

    public void setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
    }

    public String getTrainer_name() {
        return trainer_name;
    }

    public void setTrainer_name(String trainer_name) {
        this.trainer_name = trainer_name;
    }

    public List<ClassScheduleBean> getClass_schedule() {
        return class_schedule;
    }

    public void setClass_schedule(List<ClassScheduleBean> class_schedule) {
        this.class_schedule = class_schedule;
    }

    /**
     * 与ScheduleParse同一格式
     */
    public static class ClassScheduleBean extends ScheduleParse {
    }
}
