/*
 * Declares one call: loading diet records for the day at a given position.
 */
package com.taltalin.trainee.health.presenter;

public interface IDietDispalyPresenter {
    /*查询饮食记录*/
    void getHealthDietInfo(int positison);
}
