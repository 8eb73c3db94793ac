/*
 * Pairs a training goal's id with its display name as one LitePal row. LitePal maps each private
 * field to a column, and the DataSupport base provides save and query.
 */
package com.taltalin.trainee.local.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted training goal (res/raw/goal_json).
 */
public class DrillGoalBean extends DataSupport {
    private String goal_id;
    private String goal_name;

    public String getGoal_id() {
        return goal_id;
    }

    public void setGoal_id(String goal_id) {
        this.goal_id = goal_id;
    }

    public String getGoal_name() {
        return goal_name;
    }

    public void setGoal_name(String goal_name) {
        this.goal_name = goal_name;
    }
}
