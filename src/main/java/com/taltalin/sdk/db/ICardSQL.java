/*
 * Card storage: replace all saved cards, then read them back sorted.
 */
package com.taltalin.sdk.db;

import com.taltalin.trainee.own.bean.CardBean;

import java.util.List;

public interface ICardSQL {
    void save(List<CardBean> data);

    List<CardBean> getComparatorCard();
}
