package com.taltalin.support.constants.fixed;

import com.taltalin.support.constants.level.OnOffLevel;

/**
 * 异常的常量
 */
public class OnOffConstants {

    /**
     * 全局未捕获以及自定义的异常处理
     */
    public static final OnOffLevel UNCAUGHT_EX_LEVEL = OnOffLevel.OFF;

}
