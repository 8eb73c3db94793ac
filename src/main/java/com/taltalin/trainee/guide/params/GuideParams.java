/*
 * Builds request parameter maps for the profile update. Each overload takes the token map from
 * setToken and nests seven profile fields under one "profile" key. One overload reads a
 * UserTempBean and the other a UserBean; both use the same keys.
 */
package com.taltalin.trainee.guide.params;

import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.bean.UserTempBean;

import java.util.HashMap;
import java.util.Map;

public class GuideParams extends BaseHttpParams {

    /**
     * 用户信息
     */
    public static Map<String, Object> ownUserInfo(UserTempBean userBean) {

        Map<String, Object> tokenMap = setToken();
        Map<String, Object> map = new HashMap<>();
        map.put("nick_name", userBean.getNick_name());
        map.put("birth", userBean.getBirth());
        map.put("sex", userBean.getSex());
        map.put("career", userBean.getCareer());
        map.put("purpose", userBean.getPurpose());
        map.put("experience", userBean.getExperience());
        map.put("height", userBean.getHeight());
        // The profile sits as a nested map beside the token entries, not flattened into them.
        tokenMap.put("profile", map);
        return tokenMap;
    }

    /**
     * Same seven keys as the UserTempBean overload, read from the saved UserBean.
     */
    public static Map<String, Object> ownUserInfo(UserBean userBean) {

        Map<String, Object> tokenMap = setToken();
        Map<String, Object> map = new HashMap<>();
        map.put("nick_name", userBean.getNick_name());
        map.put("sex", userBean.getSex());
        map.put("birth", userBean.getBirth());
        map.put("height", userBean.getHeight());
        map.put("career", userBean.getCareer());
        map.put("purpose", userBean.getPurpose());
        map.put("experience", userBean.getExperience());
        tokenMap.put("profile", map);
        return tokenMap;

    }


}
