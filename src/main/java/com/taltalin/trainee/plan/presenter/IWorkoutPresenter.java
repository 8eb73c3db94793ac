package com.taltalin.trainee.plan.presenter;

import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.plan.bean.WorkoutListBean;

import java.util.List;

/**
 * Workout list presenter; name lookups go to the local store by id.
 */
public interface IWorkoutPresenter {
    
    /** 初始化训练数据
     * @param workoutList 训练数据 */
    public List<WorkoutListBean> initWorkoutList(List<WorkoutListBean> workoutList);
    
    /** 获取训练体式名称
     * @param action_id 训练动作id
     * @return 训练动作对象 */
    public DrillActionBean findDrillAction(String action_id);
    
    /** 获取训练部位名称
     * @param part_id 训练部位id
     * @return 训练部位name名称 */
    public String findDrillPartName(String part_id);
    
    /** 获取训练器材name名称
     * @param instrument_id 训练器材id
     * @return 训练器材name名称 */
    public String findDrillInstrumentName(String instrument_id);
}
