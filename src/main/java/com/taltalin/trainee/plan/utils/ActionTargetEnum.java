/*
 * Fixed catalogue of the seven training purposes an action can serve, each pairing a two-digit
 * code with its Chinese name. The constants can be listed, turned into unselected SelectBean rows
 * for a picker, or found again from a stored code.
 */
package com.taltalin.trainee.plan.utils;

import com.tlf.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  动作的锻炼目的分类
 *
 */
public enum ActionTargetEnum {
    //目的
    TARGET_YYXL("01","有氧训练"),
    /**
     * Codes "01" to "07" follow declaration order, which both lists built here keep.
     */
    TARGET_GQDJX("02","高强间歇"),
    TARGET_RRXXL("03","柔韧训练"),
    TARGET_TTJZ("04","体态矫正"),
    TARGET_DZXX("05","动作学习"),
    TARGET_LLXL("06","力量训练"),
    TARGET_ZXXL("07","专项训练") ;

    ActionTargetEnum(String id, String name){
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

    public static List<ActionTargetEnum> getActionTargetEnum() {
        return Arrays.asList(ActionTargetEnum.values());
    }


    /**
     * Each call builds a fresh list of new beans, so callers may toggle the select flags without
     * affecting other pickers.
     */
    public static List<SelectBean> getActionTargetToSelectBean() {
        List<SelectBean> selectList=new ArrayList<>();
        for(ActionTargetEnum code:ActionTargetEnum.values()){
            SelectBean selectBean=new SelectBean();
            selectBean.setName(code.getName());
            selectBean.setId(code.getId());
            selectBean.setSelect(false);
            selectList.add(selectBean);
        }
        return selectList;
    }

    /**
     * Returns null for any code outside "01" to "07".
     */
    public static ActionTargetEnum getActionTargetEnum(String value){
        for (ActionTargetEnum ate : ActionTargetEnum.values()) {
            if (StringUtils.isEquals( ate.getId(), value)) {
                return ate;
            }
        }
        return null;
    }
}
