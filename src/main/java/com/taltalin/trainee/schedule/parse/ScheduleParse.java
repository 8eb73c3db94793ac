/*
 * Parse target for one day of classes: a date string and the list of classes on that day. The JSON
 * key is class, which is a Java keyword. The field is therefore named classX, and both of its
 * accessors carry a JSONField annotation that maps them back to class.
 */
package com.taltalin.trainee.schedule.parse;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 一天的课程：{date, class:[{my_id, title, card, content, record_id, time:[开始, 结束], status}]}
 */
public class ScheduleParse {

    private String date;
    /**
     * Null until the parser or a caller sets it, so an absent class key leaves no list.
     */
    private List<ClassBean> classX;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @JSONField(name = "class")
    public List<ClassBean> getClassX() {
        return classX;
    }

    @JSONField(name = "class")
    public void setClassX(List<ClassBean> classX) {
        this.classX = classX;
    }

    public static class ClassBean {
        private int my_id;
        private String title;
        private int card;
        private String content;
        private int record_id;
        /**
         * Two slot numbers, start then end, in the same layout that ScheduleHttpParams builds with
         * time().
         */
        private List<Integer> time;
        /**
         * status is an int code, and its values are not interpreted in this class.
         */
        private int status;

        public int getMy_id() {
            return my_id;
        }

        public void setMy_id(int my_id) {
            this.my_id = my_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCard() {
            return card;
        }

        public void setCard(int card) {
            this.card = card;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public List<Integer> getTime() {
            return time;
        }

        public void setTime(List<Integer> time) {
            this.time = time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
