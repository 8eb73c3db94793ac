package com.taltalin.support.constants.fixed;

/**
 * 描述:返回值有关的常量
 *
 */
public class JsonConstants {

    /**
     * 每页数据显示的大小
     */
    public static final int PAGE_SIZE = 10;

}
