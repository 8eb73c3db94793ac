/*
 * Plain holder for one trainer in the trainer lists: id, nickname, avatar, sex code, birth string,
 * a popularity count, an About section, and a distance filled in by the client. It carries no
 * logic of its own.
 */
package com.taltalin.trainee.schedule.bean;

/**
 * 教练（trainers / pop_trainers）；JSON为my_id、nick_name等，由fastjson的名称匹配填入；
 * distance为与当前位置的距离(km)，由客户端计算
 */
public class TrainerDetail {
    private int myId;
    private String nickName;
    private String avatar;
    private int sex;
    private String birth;
    /**
     * popularity is a plain int with no range enforced here.
     */
    private int popularity;
    /**
     * distance defaults to 0.0, so a trainer whose distance was never computed looks as close as
     * possible when entries are compared by distance.
     */
    private double distance;
    private About about;

    public int getMyId() {
        return myId;
    }

    public void setMyId(int myId) {
        this.myId = myId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public About getAbout() {
        return about;
    }

    public void setAbout(About about) {
        this.about = about;
    }
}
