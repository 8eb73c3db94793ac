/*
 * Rebuilds the local training catalogue in the LitePal database from JSON files bundled as raw
 * resources. A lazily created singleton exposes addAllLaclDate as the entry point. It first
 * replaces the goal, body part, instrument and warm-up tables through addBasicsDrill. It then
 * clears the action table and refills it by calling commonAddLocal once for each of nine per-area
 * raw files. Every table is deleted before it is reloaded, so a repeated run replaces rows instead
 * of duplicating them.
 */
package com.taltalin.trainee.local.utils;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.local.bean.DrillGoalBean;
import com.taltalin.trainee.local.bean.DrillInstrumentBean;
import com.taltalin.trainee.local.bean.DrillPartBean;
import com.taltalin.trainee.local.bean.DrillRawParseBean;
import com.taltalin.trainee.local.bean.DrillWarmUpBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @desc:本地数据初始化
 */
public class LaclDataSource {
    /**
     * Volatile so that a thread that sees a non-null reference in the unlocked first check also
     * sees a fully constructed instance.
     */
    private static volatile LaclDataSource instance = null;

    private LaclDataSource() {

    }

    public static LaclDataSource getInstance() {
        if (instance == null) {
            synchronized (LaclDataSource.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new LaclDataSource();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化本地DB跟新数据
     */
    public boolean addAllLaclDate() {
        // Stays false if any load step throws. The exception is printed and swallowed, so callers
        // learn of failure only from the return value, and tables already cleared or reloaded
        // before the throw keep that state.
        boolean state = false;
        try {
            addBasicsDrill();
            // Action rows are cleared once here rather than inside commonAddLocal, because each of
            // the nine calls below only appends; clearing per call would leave only the last
            // file's actions.
            DataSupport.deleteAll(DrillActionBean.class);

            commonAddLocal(R.raw.all_json);
            commonAddLocal(R.raw.back_json);
            commonAddLocal(R.raw.bear_json);
            commonAddLocal(R.raw.belly_json);
            commonAddLocal(R.raw.chest_json);
            commonAddLocal(R.raw.hand_json);
            commonAddLocal(R.raw.leg_json);
            commonAddLocal(R.raw.nates_json);
            commonAddLocal(R.raw.stretch_json);
            state = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return state;
    }

    /**
     * Empties all four lookup tables first, then refills each one from its own raw JSON array.
     * When a parsed list is empty, that table is simply left empty.
     */
    public void addBasicsDrill() {
        DataSupport.deleteAll(DrillGoalBean.class);
        DataSupport.deleteAll(DrillPartBean.class);
        DataSupport.deleteAll(DrillInstrumentBean.class);
        DataSupport.deleteAll(DrillWarmUpBean.class);

        //目标
        String goal = ResUtils.getFileFromRaw(R.raw.goal_json);
        List<DrillGoalBean> list = FastjsonUtils.parseToObjectList(goal, DrillGoalBean.class);
        if (!ListUtils.isEmpty(list)) {
            DataSupport.saveAll(list);
        }

        //身体部位
        String part = ResUtils.getFileFromRaw(R.raw.part_json);
        List<DrillPartBean> partList = FastjsonUtils.parseToObjectList(part, DrillPartBean.class);
        if (!ListUtils.isEmpty(partList)) {
            DataSupport.saveAll(partList);
        }

        //器械
        String instrument = ResUtils.getFileFromRaw(R.raw.instrument_json);
        List<DrillInstrumentBean> instrumentList = FastjsonUtils.parseToObjectList(instrument, DrillInstrumentBean.class);
        if (!ListUtils.isEmpty(instrumentList)) {
            DataSupport.saveAll(instrumentList);
        }

        //热身数据集合
        String warmup = ResUtils.getFileFromRaw(R.raw.warmup_json);
        List<DrillWarmUpBean> warmupList = FastjsonUtils.parseToObjectList(warmup, DrillWarmUpBean.class);
        if (!ListUtils.isEmpty(warmupList)) {
            DataSupport.saveAll(warmupList);
        }

    }

    /**
     * Reads one raw file whose root holds a part_id and a list of instrument groups, each group
     * holding its actions, and flattens it into one DrillActionBean per action. Each row takes
     * part_id from the root and instrument_id from its group. A null root or a group with no
     * actions adds nothing, and saveAll runs only when at least one row was built.
     */
    public void commonAddLocal(int rawId) {
        String chest = ResUtils.getFileFromRaw(rawId);
        List<DrillActionBean> dbList = new ArrayList<>();
        DrillRawParseBean bean = FastjsonUtils.parseToObjectBean(chest, DrillRawParseBean.class);

        if (bean != null && !ListUtils.isEmpty(bean.getAll_list())) {
            for (DrillRawParseBean.AllListBean allList : bean.getAll_list()) {
                if (!ListUtils.isEmpty(allList.getAction_list())) {
                    for (DrillRawParseBean.AllListBean.ActionListBean actionList : allList.getAction_list()) {
                        DrillActionBean localDBBean = new DrillActionBean();
                        localDBBean.setPart_id(bean.getPart_id());
                        localDBBean.setInstrument_id(allList.getInstrument_id());

                        localDBBean.setAction_id(actionList.getAction_id());
                        localDBBean.setAction_name(actionList.getAction_name());
                        localDBBean.setBody_part(actionList.getBody_part());
                        // Joins the gist entries with '@' only between them: entries A, B, C are
                        // stored as A@B@C, a single entry is stored as is, and no entries give an
                        // empty string.
                        StringBuilder builder = new StringBuilder();
                        if (!ListUtils.isEmpty(actionList.getGist())) {
                            for (int i = 0; i < actionList.getGist().size(); i++) {
                                if (i == 0) {
                                    builder.append(actionList.getGist().get(i));
                                } else {
                                    builder.append("@" + actionList.getGist().get(i));
                                }
                            }
                        }

                        localDBBean.setGist(builder.toString());

                        dbList.add(localDBBean);
                    }
                }
            }
        }


        if (!ListUtils.isEmpty(dbList)) {
            DataSupport.saveAll(dbList);
        }

    }

}
