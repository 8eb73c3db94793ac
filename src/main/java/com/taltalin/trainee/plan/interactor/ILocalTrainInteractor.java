/*
 * Read-only lookups over the locally stored drill catalog: display names by id, full lists of
 * goals, parts and warm-ups, instruments keyed by id, and actions filtered by part and instrument.
 */
package com.taltalin.trainee.plan.interactor;

import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.local.bean.DrillGoalBean;
import com.taltalin.trainee.local.bean.DrillInstrumentBean;
import com.taltalin.trainee.local.bean.DrillPartBean;
import com.taltalin.trainee.local.bean.DrillWarmUpBean;

import java.util.List;
import java.util.Map;

public interface ILocalTrainInteractor {

    /**
     * Each find...Name method maps one id to its display name.
     */
    String findDrillGoalName(String goal_id);

    String findDrillPartName(String part_id);

    String findDrillInstrumentName(String instrument_id);

    String findDrillWarmUpName(String warmup_id);

    List<DrillGoalBean> findAllDrillGoal();

    List<DrillPartBean> findAllDrillPart();

    Map<String, DrillInstrumentBean> findAllDrillInstrumentMap();

    DrillActionBean findDrillAction(String id);

    List<DrillWarmUpBean> findAllDrillWarmup();

    DrillWarmUpBean findDrillWarmup(String warmup_id);


    /**
     * 获取一个部位的所有器械
     *
     * @param part_id 部位id
     * @return
     */
    List<DrillActionBean> findAllDrillInstrumenByGropu(String part_id);



    /**
     * Returns actions matching both the part id and the instrument id, with both ids passed as
     * strings.
     */
    List<DrillActionBean> findActionByInstrumen(String part_id, String instrumen_id);
}
