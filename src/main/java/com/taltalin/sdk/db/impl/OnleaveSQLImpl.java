/*
 * Keeps leave periods in LitePal and answers whether a date is on leave by checking for any stored
 * period that covers it.
 */
package com.taltalin.sdk.db.impl;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.sdk.db.IOnleaveSQL;
import com.taltalin.trainee.schedule.bean.OnleaveBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class OnleaveSQLImpl implements IOnleaveSQL {
    public final static String START_DATE = "start_date";
    public final static String END_DATE = "end_date";

    @Override
    public int deleteAll() {

        return DataSupport.deleteAll(OnleaveBean.class);
    }

    @Override
    public boolean save(List<OnleaveBean> data) {
        try {
            // Any exception during the batch save is reported as false rather than thrown.
            DataSupport.saveAll(data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public boolean save(OnleaveBean data) {
        if (data != null) {
            return data.save();
        }
        return false;
    }

    @Override
    public boolean isOnleave(String date) {
        // Both bounds are inclusive: a period covers a date equal to its start_date or its
        // end_date, as compared by the database.
        List<OnleaveBean> onleaveBean = DataSupport.where(START_DATE + " <= ? and " + END_DATE + " >=? ",
                date, date).find(OnleaveBean.class);
        return !ListUtils.isEmpty(onleaveBean);

    }
}
