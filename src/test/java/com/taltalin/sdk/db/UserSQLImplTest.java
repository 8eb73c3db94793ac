package com.taltalin.sdk.db;

import com.taltalin.sdk.bean.UserMessage;
import com.taltalin.sdk.db.impl.UserMessageSQLImpl;
import com.taltalin.sdk.db.impl.UserSQLImpl;
import com.taltalin.trainee.own.bean.UserBean;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import java.util.List;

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
        assertTrue(userSQL.save(u));
        UserBean last = userSQL.getLastLoginUser();
        assertEquals(7, last.getMy_id());
        assertEquals(0, last.getFilled_out());

        // the loaded user saved again (replace-all, then save) stays the one user
        last.setFilled_out(1);
        assertTrue(userSQL.save(last));
        assertEquals(1, DataSupport.findAll(UserBean.class).size());
        assertEquals(1, userSQL.getLastLoginUser().getFilled_out());

        // profile edit: update(id) writes zero values too (woman = 0)
        UserBean edit = UserBean.findLast(UserBean.class);
        edit.setSex(0);
        edit.update(edit.getId());
        assertEquals(0, userSQL.getLastLoginUser().getSex());
        assertEquals("小王", userSQL.getLastLoginUser().getNick_name());

        userSQL.delete();
        assertNull(userSQL.getLastLoginUser());
    }

    @Test
    public void messagesByTagReadAndDelete() {
        message(7, "system", "1001");
        message(7, "system", "1002");
        message(7, "appoint", "1003");
        message(8, "system", "1004");

        List<UserMessage> system = messageSQL.findMessageByTag("system");
        assertEquals(2, system.size());
        assertEquals("标题1001", system.get(0).getTitle());
        assertTrue(messageSQL.isNoReadMessageByTag("system"));

        assertEquals(2, messageSQL.readMessageByTag("system"));
        assertFalse(messageSQL.isNoReadMessageByTag("system"));
        assertTrue(messageSQL.isNoReadMessage());

        assertTrue(messageSQL.readMessage(messageSQL.findMessageByTag("appoint").get(0)));
        assertFalse(messageSQL.isNoReadMessage());

        assertEquals(2, messageSQL.deleteMessageByTag("system"));
        assertTrue(messageSQL.findMessageByTag("system").isEmpty());
        assertEquals(1, messageSQL.findMessageByTag("appoint").size());
        assertEquals(2, DataSupport.findAll(UserMessage.class).size());
    }

    @Test
    public void readAllMessagesMarksOnlyTheUsersOwn() {
        message(7, "system", "1001");
        message(8, "system", "1002");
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
