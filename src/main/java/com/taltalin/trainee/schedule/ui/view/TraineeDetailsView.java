/*
 * Callbacks that deliver a trainee, the trainee's cards with a mode value, and a trainee deletion.
 */
package com.taltalin.trainee.schedule.ui.view;

import com.taltalin.trainee.schedule.bean.CardEntry;
import com.taltalin.trainee.schedule.bean.TraineeEntry;

import java.util.List;

public interface TraineeDetailsView {
    void getTrainee(TraineeEntry trainee);
    void getTraineeCard(List<CardEntry> cards, TraineeEntry traineeEntry, int way);
    void deleteTrainee();
}
