/*
 * Starts a request's parameter map: a new HashMap holding access_token when BaseApplication.user
 * is set, and otherwise an empty map.
 */
package com.taltalin.common.bean.params;

import com.taltalin.trainee.main.ui.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class BaseHttpParams {
    public static Map<String,Object> setToken(){
        Map<String,Object> map = new HashMap<>();
        if(BaseApplication.user != null){
            map.put("access_token", BaseApplication.user.getAccess_token());
        }
        return map;
    }
}
