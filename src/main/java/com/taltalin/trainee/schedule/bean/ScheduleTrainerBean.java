/*
 * Pairs a trainer's nickname with that trainer's course cards and a selected flag, and makes the
 * three values Parcelable so they can go into an Intent or Bundle. writeToParcel writes the name,
 * then the card list, then the flag, and the Parcel constructor reads them back in that same
 * order.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalin.trainee.own.bean.CardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可预约的教练及其课程卡
 */
public class ScheduleTrainerBean implements Parcelable {
    private String nick_name;
    private List<CardBean> cardList;
    private boolean select;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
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

    public ScheduleTrainerBean() {
    }

    protected ScheduleTrainerBean(Parcel in) {
        this.nick_name = in.readString();
        // A fresh list is assigned before reading, because readList fills a list the caller
        // supplies rather than returning one. After unparceling, the field is therefore never
        // null.
        this.cardList = new ArrayList<>();
        // CardBean's class loader is passed so the list elements can be resolved when they are
        // rebuilt.
        in.readList(this.cardList, CardBean.class.getClassLoader());
        this.select = in.readByte() != 0;
    }

    public static final Creator<ScheduleTrainerBean> CREATOR = new Creator<ScheduleTrainerBean>() {
        @Override
        public ScheduleTrainerBean createFromParcel(Parcel in) {
            return new ScheduleTrainerBean(in);
        }

        @Override
        public ScheduleTrainerBean[] newArray(int size) {
            return new ScheduleTrainerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nick_name);
        // writeList writes each element by its runtime type, so every card in the list must be a
        // type that Parcel can write.
        dest.writeList(this.cardList);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }
}
