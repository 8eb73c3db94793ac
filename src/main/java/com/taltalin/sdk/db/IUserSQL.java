/*
 * User storage: save a user, read the last logged-in user, and delete.
 */
package com.taltalin.sdk.db;

import com.taltalin.trainee.own.bean.UserBean;

public interface IUserSQL {
    boolean save(UserBean user);

    UserBean getLastLoginUser();

    void delete();
}
