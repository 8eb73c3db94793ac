package com.taltalin.trainee.plan.presenter;

import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.plan.bean.RelaxBean;

import java.util.List;

/**
 * Relax list presenter; lookups resolve ids to local names and returns whatever the local store
 * holds.
 */
public interface IRelaxPresenter {
    
    /** 初始化放松数据
     * @param stretchList 放松数据 */
    public List<RelaxBean> initRelaxList(List<RelaxBean> stretchList);
    
    /** 获取放松体式名称
     * @param action_id 训练动作id
     * @return 训练动作对象 */
    public DrillActionBean findDrillAction(String action_id);
    
    /** 获取放松部位名称
     * @param part_id 放松部位id
     * @return 放松部位name名称 */
    public String findDrillPartName(String part_id);
    
    /** 获取放松器材name名称
     * @param instrument_id 放松器材id
     * @return 放松器材name名称 */
    public String findDrillInstrumentName(String instrument_id);
}
