/*
 * Fixed catalogue of the seven warm-up options, where code "01" means no warm-up, each pairing a
 * two-digit code with its Chinese name. The constants can be listed, turned into unselected
 * SelectBean rows for a picker, or found again from a stored code.
 */
package com.taltalin.trainee.plan.utils;

import com.tlf.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  热身方式
 *
 */
public enum WarmupEnum {
    //热身
    PART_WU_QI_XIE("01","不训练"),
    /**
     * Codes "01" to "07" follow declaration order, which both lists built here keep.
     */
    PART_PAO_BU_JI("02","跑步机"),
    PART_HUA_CHUANG_JI("03","划船机"),
    PART_TU_YUAN_YI("04","椭圆仪"),
    PART_DONG_GAN_DAN_CHE("05","动感单车"),
    PART_DONG_GAN_TIAO_SHEN("06","跳绳"),
    PART_DONG_GAN_TIAO_XIAO_CAO("07","跳小操") ;

    WarmupEnum(String id, String name){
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

    public static List<WarmupEnum> getActionWarmupEnum() {
        return Arrays.asList(WarmupEnum.values());
    }

    /**
     * Each call builds new beans with the select flag cleared, so one picker's choices never carry
     * over to another.
     */
    public static List<SelectBean> getActionWarmupToSelectBean() {
        List<SelectBean> selectList=new ArrayList<>();
        for(WarmupEnum code:WarmupEnum.values()){
            SelectBean selectBean=new SelectBean();
            selectBean.setName(code.getName());
            selectBean.setId(code.getId());
            selectBean.setSelect(false);
            selectList.add(selectBean);
        }
        return selectList;
    }

    /**
     * Linear scan by code; an unknown code returns null.
     */
    public static WarmupEnum getActionWarmupEnum(String value){
        for (WarmupEnum we : WarmupEnum.values()) {
            if (StringUtils.isEquals( we.getId(), value)) {
                return we;
            }
        }
        return null;
    }
}
