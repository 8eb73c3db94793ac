package com.taltalin.trainee.plan.presenter;

import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.plan.bean.StretchBean;

import java.util.List;

/**
 * Despite the stretch bean, these comments speak of warm-up data; the methods mirror the relax and
 * workout presenters.
 */
public interface IStretchPresenter {
    
    /** 初始化热身数据
     * @param stretchList 热身数据 */
    public List<StretchBean> initWarmupList(List<StretchBean> stretchList);
    
    /** 获取热身体式名称
     * @param action_id 体式id
     * @return 体式对象 */
    public DrillActionBean findDrillAction(String action_id);
    
    /** 获取热身部位名称
     * @param part_id 部位id
     * @return 部位name名称 */
    public String findDrillPartName(String part_id);
    
    /** 获取热身器材name名称
     * @param instrument_id 器材id
     * @return 器材name名称 */
    public String findDrillInstrumentName(String instrument_id);
}
