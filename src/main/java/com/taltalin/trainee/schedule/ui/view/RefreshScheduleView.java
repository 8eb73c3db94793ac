/*
 * Callbacks for the result of a schedule refresh, with a flag, or for its failure.
 */
package com.taltalin.trainee.schedule.ui.view;

public interface RefreshScheduleView {
    void refreshSchedule(boolean isRefresh);
    void refreshScheduleError();
}
