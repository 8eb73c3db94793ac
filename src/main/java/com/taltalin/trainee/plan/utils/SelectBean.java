package com.taltalin.trainee.plan.utils;

/**
 * One choice of a selection list (goal, part, target or warm-up): its code, its name and whether it is chosen.
 */
public class SelectBean {
    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
