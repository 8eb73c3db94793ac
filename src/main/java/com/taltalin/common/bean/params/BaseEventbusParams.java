package com.taltalin.common.bean.params;

import com.taltalin.common.bean.EventbusTagEnum;

/**
 * EventBus payload: an int tag and optional data.
 */
public class BaseEventbusParams {
    /** The user's profile changed; data is the saved UserBean. */
    public static final int UPDATE_INFO = 0x200001;
    /** A lesson was booked. */
    public static final int SCHEDULE_ADD_SUCCEE = 0x200002;

    private int tag;
    private Object data;
    private EventbusTagEnum tagEnum;

    public BaseEventbusParams(int tag) {
        this.tag = tag;
    }

    public BaseEventbusParams(int tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    public BaseEventbusParams(EventbusTagEnum tagEnum) {
        this.tagEnum = tagEnum;
    }

    public int getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }

    public EventbusTagEnum getTagEnum() {
        return tagEnum;
    }
}
