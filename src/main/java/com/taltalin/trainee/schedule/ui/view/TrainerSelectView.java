/*
 * Declares a single no-argument callback, getTrainerWorkInfo, returning nothing.
 */
package com.taltalin.trainee.schedule.ui.view;

public interface TrainerSelectView {
    void getTrainerWorkInfo();
}
