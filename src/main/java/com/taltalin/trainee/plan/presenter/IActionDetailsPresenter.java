/*
 * Contract for action details: fetch an st value, load an action by id, download its video and
 * track cached video URLs.
 */
package com.taltalin.trainee.plan.presenter;

import com.taltalin.trainee.local.bean.DrillActionBean;

public interface IActionDetailsPresenter {
    
    public void getActionVSt();
    
    public DrillActionBean getActionBean(String id);
    
    public void download(String id, String st);
    
    public boolean isExist(String url);
    
    public void save(String url);
    
    public void delete(String url);
}
