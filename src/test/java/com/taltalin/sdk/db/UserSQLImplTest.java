/*
 * Checks how UserSQLImpl stores the logged-in user and how UserMessageSQLImpl marks messages read,
 * for the signed-in user 7 set by DbTestBase.
 */
package com.taltalin.sdk.db;

import com.taltalin.sdk.bean.UserMessage;
import com.taltalin.sdk.db.impl.UserMessageSQLImpl;
import com.taltalin.sdk.db.impl.UserSQLImpl;
import com.taltalin.trainee.own.bean.UserBean;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UserSQLImplTest extends DbTestBase {
    private final UserSQLImpl userSQL = new UserSQLImpl();
    private final UserMessageSQLImpl messageSQL = new UserMessageSQLImpl();

    @Test
    public void savedUserIsTheLastLoginAndSavingItAgainKeepsIt() {
        UserBean u = new UserBean();
        u.setMy_id(7);
        u.setNick_name("小王");
        u.setSex(1);
        // A new user with filled_out left unset comes back with 0.
        assertTrue(userSQL.save(u));
        UserBean last = userSQL.getLastLoginUser();
        assertEquals(7, last.getMy_id());
        assertEquals(0, last.getFilled_out());

        // the loaded user saved again (replace-all, then save) stays the one user
        last.setFilled_out(1);
        assertTrue(userSQL.save(last));
        assertEquals(1, DataSupport.findAll(UserBean.class).size());
        assertEquals(1, userSQL.getLastLoginUser().getFilled_out());

        // After delete there is no last-login user, so the getter returns null.
        userSQL.delete();
        assertNull(userSQL.getLastLoginUser());
    }

    @Test
    public void readAllMessagesMarksOnlyTheUsersOwn() {
        message(7, "system", "1001");
        message(8, "system", "1002");
        // Only user 7's message is marked read, so the count is 1, and user 8's message stays
        // unread.
        assertEquals(1, messageSQL.readAllMessage());
        assertFalse(messageSQL.isNoReadMessage());
        assertFalse(DataSupport.where("my_id = ?", "8").findFirst(UserMessage.class).isRead());
    }

    private void message(int myId, String tag, String time) {
        UserMessage m = new UserMessage();
        m.setMy_id(myId);
        m.setTag(tag);
        m.setTime(time);
        m.setTitle("标题" + time);
        m.save();
    }
}
