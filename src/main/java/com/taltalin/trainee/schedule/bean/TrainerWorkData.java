/*
 * Holds one of the user's trainers together with the data needed for booking: the trainer's class
 * days as ScheduleParse entries, the weekly work schedule, leave entries, and a client-side card
 * list and selected flag. Server fields and client fields share one object. After parsing,
 * cardList is still null and select is false until the client fills them.
 */
package com.taltalin.trainee.schedule.bean;

import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.schedule.parse.ScheduleParse;

import java.util.List;

/**
 * 我的教练的工作数据（trainers_work_data）：{my_id, name, class_schedule[], work_schedule, onleave[]}；
 * cardList与select由客户端填写
 */
public class TrainerWorkData {
    private int my_id;
    private String name;
    /**
     * Each element is one day of classes in the ScheduleParse shape.
     */
    private List<ScheduleParse> class_schedule;
    private ScheduleWeekTimeBean work_schedule;
    /**
     * The leave entries are null until set, so readers must check before iterating.
     */
    private List<OnleaveBean> onleave;
    private List<CardBean> cardList;
    private boolean select;

    public int getMy_id() {
        return my_id;
    }

    public void setMy_id(int my_id) {
        this.my_id = my_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ScheduleParse> getClass_schedule() {
        return class_schedule;
    }

    public void setClass_schedule(List<ScheduleParse> class_schedule) {
        this.class_schedule = class_schedule;
    }

    public ScheduleWeekTimeBean getWork_schedule() {
        return work_schedule;
    }

    public void setWork_schedule(ScheduleWeekTimeBean work_schedule) {
        this.work_schedule = work_schedule;
    }

    public List<OnleaveBean> getOnleave() {
        return onleave;
    }

    public void setOnleave(List<OnleaveBean> onleave) {
        this.onleave = onleave;
    }

    public List<CardBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardBean> cardList) {
        this.cardList = cardList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
