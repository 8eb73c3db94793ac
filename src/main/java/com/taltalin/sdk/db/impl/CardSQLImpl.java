/*
 * Saves cards to LitePal with a finish tag of -1 or 0 and reads them back with every -1 card
 * before every 0 card, each group ordered by expire_time descending.
 */
package com.taltalin.sdk.db.impl;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.sdk.db.ICardSQL;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.trainee.own.bean.CardBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CardSQLImpl implements ICardSQL {
    public final static String FINISH_TAG = "finish_tag";
    public final static String EXPIRE_TIME = "expire_time";

    @Override
    public void save(List<CardBean> data) {
        // The table is emptied first, so afterwards it holds only the cards passed in.
        DataSupport.deleteAll(CardBean.class);
        if (!ListUtils.isEmpty(data)) {
            for (CardBean ca : data) {
                // Keeps the first ten characters of expire_time, so the value must be at least ten
                // characters long; the trimmed value is what is compared below and saved.
                ca.setExpire_time(ca.getExpire_time().substring(0, 10));
                // A card gets 0 when all its lessons are used or when equalsDate of today against
                // the trimmed expiry returns 1, and -1 otherwise.
                if (ca.getTotal_lessons() == ca.getUsed_lessons() || DateAncillaryTools.equalsDate(CalendarUtils.getCurrtDate(), ca.getExpire_time()) == 1) {
                    ca.setFinish_tag(0);
                } else {
                    ca.setFinish_tag(-1);
                }
                ca.save();
            }
        }
    }

    @Override
    public List<CardBean> getComparatorCard() {
        List<CardBean> students = new ArrayList<>();
        List<CardBean> students1 = DataSupport.where(FINISH_TAG + " = ? ", -1 + "").order(EXPIRE_TIME + " DESC").find(CardBean.class);
        if (!ListUtils.isEmpty(students1)) {
            students.addAll(students1);
        }
        List<CardBean> students2 = DataSupport.where(FINISH_TAG + " = ? ", 0 + "").order(EXPIRE_TIME + " DESC").find(CardBean.class);
        if (!ListUtils.isEmpty(students2)) {
            students.addAll(students2);
        }
        return students;
    }
}
