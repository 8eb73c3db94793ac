/*
 * Keeps at most one stored UserBean: save clears the table before inserting, so getLastLoginUser
 * returns that single row, or null when the table is empty or the query throws.
 */
package com.taltalin.sdk.db.impl;

import com.taltalin.sdk.db.IUserSQL;
import com.taltalin.trainee.own.bean.UserBean;

import org.litepal.crud.DataSupport;

public class UserSQLImpl implements IUserSQL {

    private static final String COLUMN_MY_ID = "my_id";

    @Override
    public boolean save(UserBean userBean) {
        DataSupport.deleteAll(UserBean.class);

        return userBean.save();
    }

    @Override
    public void delete() {
        DataSupport.deleteAll(UserBean.class);
    }

    @Override
    public UserBean getLastLoginUser(){
        UserBean userBean = null;
        try {
            userBean= DataSupport.findLast(UserBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  userBean;
    }


}
