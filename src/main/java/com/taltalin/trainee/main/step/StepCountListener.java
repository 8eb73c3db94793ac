/*
 * A single no-argument callback; it passes no step value to the receiver.
 */
package com.taltalin.trainee.main.step;

/**
 * StepCountListener：计步时的回调接口
 */

public interface StepCountListener {
    void countStep();
}
