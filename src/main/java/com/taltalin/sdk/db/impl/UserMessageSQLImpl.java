/*
 * Reads and updates the current user's stored messages in LitePal. Every query except readMessage
 * is limited to rows whose my_id equals BaseApplication.user.getMy_id(), so a user must be set
 * first. A tag narrows the match further, and unread state is the isRead flag, which the read
 * methods set to true.
 */
package com.taltalin.sdk.db.impl;

import android.content.ContentValues;

import com.taltalin.sdk.bean.UserMessage;
import com.taltalin.sdk.db.IUserMessageSQL;
import com.taltalin.trainee.main.ui.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UserMessageSQLImpl implements IUserMessageSQL {

    @Override
    public void clear() {

    }

    @Override
    public List<UserMessage> findAllMessage() {
        return DataSupport.where("my_id = ?", BaseApplication.user.getMy_id() + "").find(UserMessage.class);
    }

    @Override
    public boolean isNoReadMessage() {
        // Stops at the first unread message; an empty list gives false.
        boolean hasNoRead = false;
        List<UserMessage> list = DataSupport.where("my_id = ?", BaseApplication.user.getMy_id() + "").find(UserMessage.class);
        for (UserMessage userMessage : list) {
            if (!userMessage.isRead()){
                hasNoRead = true;
                break;
            }
        }
        return hasNoRead;
    }

    @Override
    public boolean isNoReadMessageByTag(String tag) {
        // Same scan, limited to one tag.
        boolean hasNoRead = false;
        List<UserMessage> list = DataSupport.where("my_id = ? and tag = ?", BaseApplication.user.getMy_id() + "", tag).find(UserMessage.class);
        for (UserMessage userMessage : list) {
            if (!userMessage.isRead()){
                hasNoRead = true;
                break;
            }
        }
        return hasNoRead;
    }

    @Override
    public List<UserMessage> findMessageByTag(String tag) {
        return DataSupport.where("my_id = ? and tag = ?", BaseApplication.user.getMy_id() + "", tag).find(UserMessage.class);
    }

    @Override
    public List<UserMessage> findNoReadMessageByTag(String tag) {
        // Filters the result of findMessageByTag in memory instead of querying on isRead.
        List<UserMessage> noReadMessage=new ArrayList<>();
        List<UserMessage> messageByTag = findMessageByTag(tag);
        for (UserMessage userMessage : messageByTag) {
            if(!userMessage.isRead()){
                noReadMessage.add(userMessage);
            }
        }
        return noReadMessage;
    }

    @Override
    public int deleteMessageByTag(String tag) {
        int deleteNum = DataSupport.deleteAll(UserMessage.class, "my_id = ? and tag = ?", BaseApplication.user.getMy_id()+"", tag);
        return deleteNum;
    }

    @Override
    public int readAllMessage() {
        ContentValues values = new ContentValues();
        // Marks all of the user's messages read in one update and returns the number of rows
        // changed.
        values.put("isRead", true);
        int number = DataSupport.updateAll(UserMessage.class, values, "my_id = ?", BaseApplication.user.getMy_id() + "");
        return number;
    }

    @Override
    public int readMessageByTag(String tag) {
        ContentValues values = new ContentValues();
        values.put("isRead", true);
        int number = DataSupport.updateAll(UserMessage.class, values, "my_id = ? and tag = ?", BaseApplication.user.getMy_id() + "", tag);
        return number;
    }

    @Override
    public boolean readMessage(UserMessage userMessage) {
        // Sets the flag on the passed object first, then updates every stored row whose time
        // matches, with no my_id or tag condition; returns true when at least one row changed.
        userMessage.setRead(true);
        ContentValues values = new ContentValues();
        values.put("isRead", true);
        int number = DataSupport.updateAll(UserMessage.class, values, "time = ?", userMessage.getTime() + "");
        return (number >= 1)?true:false;
    }
}
