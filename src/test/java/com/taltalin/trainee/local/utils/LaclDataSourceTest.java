/*
 * Checks the built-in training catalogue after a first start with no user. The test checks the
 * table counts and that each goal, part and warm-up enum name matches what the lookups return.
 * Each of the 45 actions must resolve to a part, an instrument, a gist and images.
 */
package com.taltalin.trainee.local.utils;

import com.taltalin.sdk.db.impl.LocalDataSQLImpl;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.local.bean.DrillInstrumentBean;
import com.taltalin.trainee.local.bean.DrillPartBean;
import com.taltalin.trainee.local.bean.DrillWarmUpBean;
import com.taltalin.trainee.plan.interactor.impl.LocalTrainInteractorImpl;
import com.taltalin.trainee.plan.utils.ActionGoalEnum;
import com.taltalin.trainee.plan.utils.ActionImageUtils;
import com.taltalin.trainee.plan.utils.ActionPartEnum;
import com.taltalin.trainee.plan.utils.WarmupEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

@RunWith(AppTestRunner.class)
public class LaclDataSourceTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    @Test
    public void firstStartFillsTheCatalogueAndEveryIdItNamesResolves() throws Exception {
        // Starting home fills the catalogue tables that the checks read.
        AppTestSupport.home(null);
        LocalTrainInteractorImpl local = new LocalTrainInteractorImpl();
        LocalDataSQLImpl sql = new LocalDataSQLImpl();
        assertEquals(9, DataSupport.findAll(DrillPartBean.class).size());
        assertEquals(8, DataSupport.findAll(DrillInstrumentBean.class).size());
        assertEquals(7, DataSupport.findAll(DrillWarmUpBean.class).size());
        // The tables name goals, parts and warm-ups as the plan screens' codes do.
        for (ActionGoalEnum goal : ActionGoalEnum.values())
            assertEquals(goal.getName(), sql.getGoalName(goal.getId()));
        for (ActionPartEnum part : ActionPartEnum.values())
            assertEquals(part.getName(), local.findDrillPartName(part.getId()));
        for (WarmupEnum warmup : WarmupEnum.values())
            assertEquals(warmup.getName(), local.findDrillWarmUpName(warmup.getId()));

        // Ids 1 to 45 are passed as strings, and the interactor and the SQL lookup must return the
        // same action name for each.
        for (int id = 1; id <= 45; id++) {
            DrillActionBean action = local.findDrillAction("" + id);
            assertEquals(action.getAction_name(), sql.getActionBean("" + id).getAction_name());
            assertFalse(local.findDrillPartName(action.getPart_id()).isEmpty());
            assertFalse(local.findDrillInstrumentName(action.getInstrument_id()).isEmpty());
            assertFalse(action.getGist().isEmpty());
            // The numbered image and the body-part image must both give a nonzero resource id.
            assertNotEquals(0, ActionImageUtils.getImageResource("image_" + id));
            assertNotEquals(0, ActionImageUtils.getImageResource(action.getBody_part()));
        }
        DrillActionBean squat = local.findDrillAction("21");
        assertEquals("徒手深蹲 腿部 徒手", squat.getAction_name() + " " + sql.getPartName(squat.getPart_id()) + " "
                + local.findDrillInstrumentName(squat.getInstrument_id()));
        // A gist holds its points joined by "@", and the squat has three of them.
        assertEquals(3, squat.getGist().split("@").length);
    }
}
