/*
 * Turns the comma-separated muscle codes and goal codes stored on a plan into display text. Part
 * and goal names come from the local train interactor's lookups. The exception is
 * getPlanMuscleStr, which maps codes through ActionPartEnum and joins the names with 、. One lazily
 * created instance, reached through getInstance, holds the interactor that every lookup shares.
 */
package com.taltalin.trainee.plan.utils;

import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.trainee.plan.interactor.ILocalTrainInteractor;
import com.taltalin.trainee.plan.interactor.impl.LocalTrainInteractorImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 取出计划部位、目标中文名称格式
 */
public class PlanPropertyUtils {
    /**
     * Volatile, so a thread that sees the field as non-null also sees a fully built instance under
     * the double-checked locking below.
     */
    private static volatile PlanPropertyUtils instance = null;

    private PlanPropertyUtils() {
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static PlanPropertyUtils getInstance() {
        if (instance == null) {
            synchronized (PlanPropertyUtils.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new PlanPropertyUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 功能：获取肌肉名称列表
     */
    public List<String> getMuscle(String muscleCode){
        List<String> muscleList=new ArrayList<>();
        if(!StringUtils.isEmpty(muscleCode)){
            //肌肉名称多个，根据逗号分割
            String[] split=muscleCode.split(",");
            if(split!=null && split.length>0){
                for(int i=0;i<split.length;i++){
                    // Codes are passed on untrimmed, so "01, 02" looks up " 02"; one name is added
                    // per code, in input order.
                    String muscleName=localTrainInteractor.findDrillPartName(split[i]);
                    muscleList.add(muscleName);
                }
            }
        }
        return muscleList;
    }

    /**
     * 功能：获取肌肉名称
     */
    public String getMuscleName(String muscleCode){
        String muscleName="";
        if(!StringUtils.isEmpty(muscleCode)){
            muscleName=localTrainInteractor.findDrillPartName(muscleCode);
        }
        return muscleName;
    }

    /**
     * 功能：获取目标名称
     */
    public String getGoal(String goalCode){
        // Starting from the code means a null or empty goalCode is returned as it is, with no
        // lookup.
        String goal=goalCode;
        if(!StringUtils.isEmpty(goalCode)){
            goal=localTrainInteractor.findDrillGoalName(goalCode);
        }
        return goal;
    }

    /**
     * 将逗号分隔的部位编码转换为以顿号连接的部位名称
     *
     * @param muscleCode
     * @return
     */
    public String getPlanMuscleStr(String muscleCode) {
        //根据逗号分割
        List<String> muscleList=Arrays.asList(muscleCode.split(","));
        //拼接需要显示的部位
        StringBuilder strBuild=new StringBuilder();
        // Codes here must be ActionPartEnum ids: "01,03" gives 胸部、肩部. An unknown code, for which
        // getActionPartEnum returns null, is skipped; a null muscleCode throws at the split.
        if(!ListUtils.isEmpty(muscleList)){
            for(String muscleCodes: muscleList){
                ActionPartEnum part=ActionPartEnum.getActionPartEnum(muscleCodes);
                if(part==null){
                    continue;
                }
                // The separator goes in only after a name has been written, so no leading 、
                // appears even when earlier codes were skipped.
                if(!StringUtils.isEmpty(strBuild.toString())){
                    strBuild.append("、");
                }
                strBuild.append(part.getName());
            }
        }
        return strBuild.toString();
    }

    private ILocalTrainInteractor localTrainInteractor=new LocalTrainInteractorImpl();
}
