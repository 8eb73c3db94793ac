/*
 * Plain data holder for a purchasable card: ids, a name, a price and counts, all copied in and out
 * with no checks. Every numeric field is an int, so each holds whole numbers only and reads 0 when
 * it was never set.
 */
package com.taltalin.trainee.schedule.bean;

/**
 * 购买会所课程卡的数据
 */
public class BuyCard {
    private int duration;
    private int expire;
    private int gym_id;
    private int id;
    private String name;
    private int price;
    private int lessons;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getGym_id() {
        return gym_id;
    }

    public void setGym_id(int gym_id) {
        this.gym_id = gym_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getLessons() {
        return lessons;
    }

    public void setLessons(int lessons) {
        this.lessons = lessons;
    }
}
