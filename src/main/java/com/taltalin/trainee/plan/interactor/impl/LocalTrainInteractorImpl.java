/*
 * Answers catalog queries from the local LitePal database, with each call running its own query
 * and none depending on another. The name finders catch any failure and return an empty string,
 * while findDrillAction and findDrillWarmup return null when nothing matches. The list methods
 * hand back what LitePal returns, except findAllDrillInstrumenByGropu, which runs raw SQL and
 * copies a few Cursor columns into new beans.
 */
package com.taltalin.trainee.plan.interactor.impl;

import android.content.Context;
import android.database.Cursor;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.local.bean.DrillGoalBean;
import com.taltalin.trainee.local.bean.DrillInstrumentBean;
import com.taltalin.trainee.local.bean.DrillPartBean;
import com.taltalin.trainee.local.bean.DrillWarmUpBean;
import com.taltalin.trainee.plan.interactor.ILocalTrainInteractor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class LocalTrainInteractorImpl implements ILocalTrainInteractor {

    private Context mContext;

    /**
     * context 目前未被使用
     *
     * @param context
     */
    public LocalTrainInteractorImpl(Context context) {
        mContext = context;
    }

    public LocalTrainInteractorImpl() {
    }

    @Override
    public String findDrillGoalName(String goal_id) {
        // Stays the result on any failure: if no row matches, findFirst gives null and the getter
        // below throws, which the catch turns into "", so goal_id "99" with no matching row yields
        // "".
        String goal_name = "";
        try {
            // Concatenating with "" means a null id is bound as the string "null" rather than as a
            // null argument.
            DrillGoalBean goal = DataSupport.where(" goal_id = ? ", "" + goal_id).findFirst(DrillGoalBean.class);
            goal_name = goal.getGoal_name();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return goal_name;
    }

    @Override
    public String findDrillPartName(String part_id) {
        String part_name = "";
        try {
            // Same pattern as findDrillGoalName: a missing part row or any query error ends in an
            // empty name.
            DrillPartBean bean = DataSupport.where(" part_id = ? ", "" + part_id).findFirst(DrillPartBean.class);
            part_name = bean.getPart_name();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return part_name;
    }

    @Override
    public String findDrillInstrumentName(String instrument_id) {
        String instrument_name = "";
        try {
            DrillInstrumentBean bean = DataSupport.where(" instrument_id = ? ", "" + instrument_id).findFirst(DrillInstrumentBean.class);
            instrument_name = bean.getInstrument_name();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return instrument_name;
    }

    @Override
    public String findDrillWarmUpName(String warmup_id) {
        String warmup_name = "";
        try {
            DrillWarmUpBean bean = DataSupport.where(" warmup_id = ? ", "" + warmup_id).findFirst(DrillWarmUpBean.class);
            warmup_name = bean.getWarmup_name();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return warmup_name;
    }

    @Override
    public DrillActionBean findDrillAction(String action_id) {
        // No catch here, unlike the name finders: a missing action comes back as null, and callers
        // must check for it.
        DrillActionBean actionBean = DataSupport.where(" action_id = ? ", "" + action_id).findFirst(DrillActionBean.class);
        return actionBean;
    }

    /**
     * 获取所有的训练目的
     *
     * @return
     */
    @Override
    public List<DrillGoalBean> findAllDrillGoal() {
        List<DrillGoalBean> goalList = DataSupport.findAll(DrillGoalBean.class);
        return goalList;
    }

    /**
     * 获取所有的训练部位
     *
     * @return
     */
    @Override
    public List<DrillPartBean> findAllDrillPart() {
        List<DrillPartBean> list = DataSupport.findAll(DrillPartBean.class);
        return list;
    }

    /**
     * 获取所有的训练器械
     *
     * @return
     */
    @Override
    public Map<String, DrillInstrumentBean> findAllDrillInstrumentMap() {
        Map<String, DrillInstrumentBean> instrumentMap = new HashMap<String, DrillInstrumentBean>();
        List<DrillInstrumentBean> instrumentBeenList = DataSupport.findAll(DrillInstrumentBean.class);
        // The map is created before the query, so the caller gets an empty map, never null, when
        // no instruments are stored.
        if (!ListUtils.isEmpty(instrumentBeenList)) {
            for (DrillInstrumentBean instrumentBean : instrumentBeenList) {
                // Keys are the id in string form, so an id of 3 gives the key "3"; if two rows
                // share an id, the later one in the list replaces the earlier.
                instrumentMap.put(instrumentBean.getInstrument_id() + "", instrumentBean);
            }
        }
        return instrumentMap;
    }

    /**
     * 获取所有的训练预热
     *
     * @return
     */
    @Override
    public List<DrillWarmUpBean> findAllDrillWarmup() {
        List<DrillWarmUpBean> warmUpList = DataSupport.findAll(DrillWarmUpBean.class);
        return warmUpList;
    }

    /**
     * 根据id 查询 训练预热项目
     *
     * @param id
     * @return
     */
    @Override
    public DrillWarmUpBean findDrillWarmup(String id) {
        DrillWarmUpBean currentWarmup = null;
        // Takes the first of all matching rows instead of using findFirst; an empty result leaves
        // currentWarmup null, and that null is returned.
        List<DrillWarmUpBean> warmupBeen = DataSupport.where(" warmup_id = ? ", "" + id).find(DrillWarmUpBean.class);
        if (!ListUtils.isEmpty(warmupBeen)) {
            currentWarmup = warmupBeen.get(0);
        }
        return currentWarmup;
    }

    /**
     * 获取一个部位的所有器械（每个器械取一个动作）
     *
     * @param part_id 部位id
     * @return
     */
    @Override
    public List<DrillActionBean> findAllDrillInstrumenByGropu(String part_id) {
        // GROUP BY instrument_id yields one row per instrument for the part; SQLite does not fix
        // which action in each group supplies the other columns, so each instrument gets one
        // representative action.
        Cursor cursor = DataSupport.findBySQL("select * from drillactionbean where part_id = ? group by instrument_id ", "" + part_id);
        List<DrillActionBean> drillActionList = new ArrayList<DrillActionBean>();
        while (cursor.moveToNext()) {
            // Only these four columns are copied; every other field of the new bean keeps its
            // default.
            DrillActionBean point = new DrillActionBean();
            point.setAction_id(cursor.getString(cursor.getColumnIndex("action_id")));
            point.setAction_name(cursor.getString(cursor.getColumnIndex("action_name")));
            point.setInstrument_id(cursor.getString(cursor.getColumnIndex("instrument_id")));
            point.setPart_id(cursor.getString(cursor.getColumnIndex("part_id")));
            drillActionList.add(point);
        }
        // Closed once every row is copied, since the beans hold copied strings and no longer need
        // the cursor.
        cursor.close();
        return drillActionList;
    }

    /**
     * 获取一个部位一个器械所有的动作
     *
     * @param part_id       部位id
     * @param instrumen_id  器械id
     * @return
     */
    @Override
    public List<DrillActionBean> findActionByInstrumen(String part_id, String instrumen_id) {
        // Both conditions must hold, so an action is listed only if it belongs to the given part
        // and uses the given instrument.
        List<DrillActionBean> actionList = DataSupport.where(" part_id = ? and instrument_id = ? ",
                "" + part_id, "" + instrumen_id).find(DrillActionBean.class);
        return actionList;
    }
}
