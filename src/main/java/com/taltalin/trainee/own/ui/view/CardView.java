/*
 * View contract that receives a CardBean list via getCard and a transaction id string via useCard.
 */
package com.taltalin.trainee.own.ui.view;

import com.taltalin.trainee.own.bean.CardBean;

import java.util.List;

public interface CardView {

    /**
     * 获取卡信息
     *
     * @param cardInfo
     */
    void getCard(List<CardBean> cardInfo);

    /**
     * 领取卡
     *
     * @param transactionId
     */
    void useCard(String transactionId);

}
