package com.taltalin.trainee.plan.presenter;

import com.taltalin.trainee.plan.bean.WarmupBean;

import java.util.List;

/**
 * Warm-up presenter that wraps a single warm-up bean as a list.
 */
public interface IWarmupPresenter {
    
    /** 初始化热身数据
     * @param warmup 热身对象 */
    public List<WarmupBean> initWarmupList(WarmupBean warmup);
    
    /** 获取热身体式名称
     * @param warmup_id 热身id
     * @return 热身name名称 */
    public String findWarmupName(String warmup_id);
    
    /** 主动编辑该病患的热身数据
     * @param warmupList 热身数据
     * @param evaluate 病人评价 */
    public void editWarmup(List<WarmupBean> warmupList, Integer evaluate);
}
