package com.taltalin.trainee.schedule.presenter;

/**
 * 学员的Presenter层
 */
public interface ITraineePresenter {
}
