/*
 * User message storage: list all messages or those with a tag, find and test for unread ones, mark
 * one, a tag or all as read, delete by tag, and clear.
 */
package com.taltalin.sdk.db;

import com.taltalin.sdk.bean.UserMessage;

import java.util.List;

public interface IUserMessageSQL {

    List<UserMessage> findAllMessage();

    List<UserMessage> findMessageByTag(String key);

    List<UserMessage> findNoReadMessageByTag(String key);

    boolean isNoReadMessageByTag(String key);

    boolean isNoReadMessage();

    boolean readMessage(UserMessage data);

    int deleteMessageByTag(String key);

    int readAllMessage();

    int readMessageByTag(String tag);

    void clear();

}
