package com.taltalin.trainee.health.bean;

/**
 * EventBus payload: a type name and an optional object.
 */
public class MyEventBusInfo {
    private String type;
    private Object obj;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
