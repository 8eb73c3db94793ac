/*
 * One method that hands the receiver the step count as an int.
 */
package com.taltalin.trainee.main.step;

/**
 * StepValuePassListener：步数变化传递的接口
 */

public interface StepValuePassListener {
    void stepChanged(int steps);
}
