/*
 * Holds the TraineeDetailsView passed in and defines no behavior of its own; the Context argument
 * is accepted but not kept.
 */
package com.taltalin.trainee.schedule.presenter.impl;

import android.content.Context;

import com.taltalin.trainee.schedule.presenter.ITraineePresenter;
import com.taltalin.trainee.schedule.ui.view.TraineeDetailsView;

public class TraineePresenterImpl implements ITraineePresenter {
    private final TraineeDetailsView traineeDetailsView;

    public TraineePresenterImpl(Context context, TraineeDetailsView traineeDetailsView) {
        this.traineeDetailsView = traineeDetailsView;
    }
}
