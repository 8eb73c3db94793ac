/*
 * Callback that lets a list item add or delete a drill action.
 */
package com.taltalin.trainee.plan.presenter;

import com.taltalin.trainee.local.bean.DrillActionBean;

public interface AdpateItemViewClickListener {
    
    public void addOrDelete(int position, DrillActionBean bean);
}
