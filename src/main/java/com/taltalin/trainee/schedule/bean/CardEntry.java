package com.taltalin.trainee.schedule.bean;

/**
 * 学员的课程卡（仅出现在TraineeDetailsView的签名中）
 */
public class CardEntry {
}
