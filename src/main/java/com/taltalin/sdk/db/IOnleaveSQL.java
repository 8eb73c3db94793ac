/*
 * Leave storage: clear, save one or many records, and test whether a date is on leave.
 */
package com.taltalin.sdk.db;

import com.taltalin.trainee.schedule.bean.OnleaveBean;

import java.util.List;

public interface IOnleaveSQL {
    int deleteAll();

    boolean save(List<OnleaveBean> data);

    boolean save(OnleaveBean data);

    boolean isOnleave(String date);
}
