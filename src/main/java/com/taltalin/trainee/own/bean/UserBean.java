/*
 * Holds the signed-in user's profile as a LitePal row; fastjson fills it from the profile object
 * and save writes it. The access token is held in the same row as the profile fields. Several
 * coded values are ints whose default 0 has a meaning of its own.
 */
package com.taltalin.trainee.own.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted user, parsed from the "profile" object; id is the row id, my_id the server's user id.
 * sex: 1 man, 0 woman; filled_out: 1 when the profile guide is done.
 */
public class UserBean extends DataSupport {
    private long id;
    private int my_id;
    /**
     * Held in the same row as the profile, so replacing or deleting the row also replaces or
     * removes the token.
     */
    private String access_token;
    private String nick_name;
    private String phone;
    private String wechat;
    private String avatar;
    private String icon;
    /**
     * A missing key leaves 0, which reads as woman, not as unknown.
     */
    private int sex;
    /**
     * Kept as the string received; it is not parsed into a date here.
     */
    private String birth;
    /**
     * A whole number, so any fractional part of the height is lost.
     */
    private int height;
    private String career;
    private String purpose;
    private String experience;
    /**
     * Defaults to 0, so a profile without this key is treated as not having finished the guide.
     */
    private int filled_out;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMy_id() {
        return my_id;
    }

    public void setMy_id(int my_id) {
        this.my_id = my_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public int getFilled_out() {
        return filled_out;
    }

    public void setFilled_out(int filled_out) {
        this.filled_out = filled_out;
    }
}
