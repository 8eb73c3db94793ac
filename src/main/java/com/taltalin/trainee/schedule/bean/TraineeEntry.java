package com.taltalin.trainee.schedule.bean;

/**
 * 学员（仅出现在TraineeDetailsView的签名中）
 */
public class TraineeEntry {
}
