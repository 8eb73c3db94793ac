/*
 * Reads part names, goal names and drill actions from LitePal by id; the name lookups return an
 * empty string instead of failing.
 */
package com.taltalin.sdk.db.impl;

import com.taltalin.sdk.db.ILocalDataSQL;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.local.bean.DrillGoalBean;
import com.taltalin.trainee.local.bean.DrillPartBean;

import org.litepal.crud.DataSupport;

public class LocalDataSQLImpl implements ILocalDataSQL {
    private static final String COL_KEY_ACTION_ID = "action_id";
    private static final String COL_KEY_PART_ID = "part_id";
    private static final String COL_KEY_GOAL_ID = "goal_id";

    @Override
    public String getPartName(String part_id) {
        try {
            // When no row matches, drillPart is null, the next line throws, and the catch turns
            // that into the empty-string result; a null part_id becomes the text "null" through
            // the concatenation.
            DrillPartBean drillPart = DataSupport.where(COL_KEY_PART_ID + " = ? ", part_id + "").findFirst(DrillPartBean.class);
            return drillPart.getPart_name();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getGoalName(String goal_id) {
        try {
            DrillGoalBean drillGoal = DataSupport.where(COL_KEY_GOAL_ID + " = ? ", goal_id + "").findFirst(DrillGoalBean.class);
            return drillGoal.getGoal_name();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public DrillActionBean getActionBean(String action_id) {
        // Takes the last matching action row, and gives null when none exists.
        return DataSupport.where(COL_KEY_ACTION_ID + "  = ? ", action_id + "").findLast(DrillActionBean.class);
    }
}
