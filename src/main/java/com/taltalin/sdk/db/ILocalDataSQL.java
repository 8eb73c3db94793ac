/*
 * Lookups of part and goal names and of a drill action by their id strings.
 */
package com.taltalin.sdk.db;

import com.taltalin.trainee.local.bean.DrillActionBean;

public interface ILocalDataSQL {
    String getPartName(String part_id);

    String getGoalName(String goal_id);

    DrillActionBean getActionBean(String action_id);
}
