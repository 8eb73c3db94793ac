/*
 * Callback for a view that is told when an add succeeded.
 */
package com.taltalin.trainee.schedule.ui.view;

public interface AddView {
    void addSucceed();
}
