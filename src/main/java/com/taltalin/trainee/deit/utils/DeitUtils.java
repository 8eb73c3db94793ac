/*
 * Builds a fresh list of eight food category labels in a fixed order on every call, so a caller
 * can change its copy without affecting any other caller's list.
 */
package com.taltalin.trainee.deit.utils;

import java.util.ArrayList;
import java.util.List;

public class DeitUtils {


    /**
     * 获取饮食列表
     *
     * @return list<String>
     */
    public static List<String> getDeitType() {
        List<String> mList = new ArrayList<>();
        mList.add("主食");
        mList.add("肉蛋");
        mList.add("水产");
        mList.add("乳制品");
        mList.add("豆类");
        mList.add("蔬菜");
        mList.add("水果");
        mList.add("坚果");
        return mList;
    }
}
