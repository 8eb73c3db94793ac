/*
 * Fixed catalogue of the six training-goal categories an action can have, each pairing a two-digit
 * code with its Chinese display name. Screens can take the constants as a list, turn them into
 * unselected SelectBean rows for a picker, or map a stored code back to its constant.
 */
package com.taltalin.trainee.plan.utils;

import com.tlf.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动作的训练配置 类型
 *
 */
public enum ActionGoalEnum {
    /**
     * Codes run from "01" to "06" in declaration order, which is also the order of both lists
     * built here.
     */
    PART_JNL("01","肌力量"),
    PART_JLL("02","肌耐力"),
    PART_BFL("03","爆发力"),
    PART_RRX("04","柔韧性"),
    PART_WEX("05","稳定性"),
    PART_MJD("06","敏捷度") ;

    ActionGoalEnum(String id, String name){
        this.id=id;
        this.name=name;
    }

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static List<ActionGoalEnum> getActionGoalEnum() {
        return Arrays.asList(ActionGoalEnum.values());
    }

    public static List<SelectBean> getActionGoalToSelectBean() {
        List<SelectBean> selectList=new ArrayList<>();
        for(ActionGoalEnum code:ActionGoalEnum.values()){
            SelectBean selectBean=new SelectBean();
            selectBean.setName(code.getName());
            selectBean.setId(code.getId());
            selectBean.setSelect(false);
            selectList.add(selectBean);
        }
        return selectList;
    }

    /**
     * Linear scan by code; an unknown code such as "07" yields null, so callers must check before
     * reading the name.
     */
    public static ActionGoalEnum getActionGoalEnum(String value){
        for (ActionGoalEnum age : ActionGoalEnum.values()) {
            if (StringUtils.isEquals( age.getId(), value)) {
                return age;
            }
        }
        return null;
    }
}
