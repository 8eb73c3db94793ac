/*
 * Fixed catalogue of the nine body parts an action can train, each pairing a two-digit code with
 * its Chinese name. Helpers list the constants, build unselected SelectBean rows for a picker
 * (optionally leaving one part out), list just the names, and map a code or a name back to its
 * constant. actionIdToPartName depends on an action id starting with its part code, which it uses
 * to label an action with its body part.
 */
package com.taltalin.trainee.plan.utils;

import com.tlf.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  动作锻炼部位 类型配置
 *
 */
public enum ActionPartEnum {
    //部位
    PART_XIONG_BU("01","胸部"),
    /**
     * Codes "01" to "09" follow declaration order, and each list built here keeps that order.
     */
    PART_BEI_BU("02","背部"),
    PART_JIAN_BU("03","肩部"),
    PART_SHOU_BU("04","手臂"),
    PART_TUI_BU("05","腿部"),
    PART_TUN_BU("06","臀部"),
    PART_FU_BU("07","腹部"),
    PART_QUAN_SHEN("08","全身"),
    PART_LA_SHEN("09","拉伸");

    ActionPartEnum(String id, String name){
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

    public static List<ActionPartEnum> getActionPartEnum() {
        return Arrays.asList(ActionPartEnum.values());
    }
    public static List<SelectBean> getActionPartToSelectBean() {
        List<SelectBean> selectList=new ArrayList<>();
        for(ActionPartEnum code:ActionPartEnum.values()){
            SelectBean selectBean=new SelectBean();
            selectBean.setName(code.getName());
            selectBean.setId(code.getId());
            selectBean.setSelect(false);
            selectList.add(selectBean);
        }
        return selectList;
    }
    /**
     * Compares by identity, so passing PART_LA_SHEN gives eight rows without 拉伸, while passing
     * null excludes nothing.
     */
    public static List<SelectBean> getActionPartToSelectBean(ActionPartEnum excludeCode) {
        List<SelectBean> selectList=new ArrayList<>();
        for(ActionPartEnum code:ActionPartEnum.values()){
            if(excludeCode!=code){
                SelectBean selectBean=new SelectBean();
                selectBean.setName(code.getName());
                selectBean.setId(code.getId());
                selectBean.setSelect(false);
                selectList.add(selectBean);
            }
        }
        return selectList;
    }

    public static ActionPartEnum getActionPartEnum(String value){
        for (ActionPartEnum ape : ActionPartEnum.values()) {
            if (StringUtils.isEquals( ape.getId(), value)) {
                return ape;
            }
        }
        return null;
    }

    /**
     * Reverse lookup by Chinese name, for example "腿部" gives PART_TUI_BU; no match returns null.
     */
    public static ActionPartEnum getActionPartMsgEnum(String msg){
        for (ActionPartEnum ape : ActionPartEnum.values()) {
            if (StringUtils.isEquals( ape.getName(), msg)) {
                return ape;
            }
        }
        return null;
    }

    public static List<String> getActionPartName(){
        List<String> list=new ArrayList<>();
        for(ActionPartEnum code:ActionPartEnum.values()){
            list.add(code.getName());
        }
        return list;
    }

    public static String actionIdToPartName(String action_id){
        String partMsg="";
        if(StringUtils.isEmpty(action_id)){
        }else{
            // The first two characters are the part code: "0312" gives "03", hence 肩部; an id
            // shorter than two characters makes substring throw.
            String partCode=action_id.substring(0,2);
            ActionPartEnum actionPartCodeEnum= ActionPartEnum.getActionPartEnum(partCode);
            partMsg= actionPartCodeEnum==null?"":actionPartCodeEnum.getName();
        }
        return partMsg;
    }

}
