package com.taltalin.trainee.plan.presenter;

import com.taltalin.trainee.plan.bean.WorkoutListBean;

/**
 * 显示、隐藏详情按钮回调
 */
public interface WorkoutItemClickBackcall {
    
    /** 更新训练列表
     * @param workOutListBean 训练数据bean
     * @param position 该训练指针标识 */
    public void updateWorkOutList(WorkoutListBean workOutListBean, int position);
    
    /** 更新组间休息
     * @param time 组间休息时间 */
    public void updateRepetitionInterval(int time);
}
