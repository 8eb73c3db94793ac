/*
 * Three area states; their declared order fixes each constant's ordinal.
 */
package com.taltalin.common.bean.params;

/**
 * 课表区域范围枚举
 */
public enum WeekTableAreaEnum {
    DISABLE_STATUS,
    ACTIVATE_STATUS,
    ORDER_STATUS,
}
