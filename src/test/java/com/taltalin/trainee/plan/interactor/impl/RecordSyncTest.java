/*
 * Checks when the trainee's lesson records are synced from the server and what a sync stores. The
 * test counts RecordsBean rows across tab switches on Home. It plants one extra local record to
 * show that a sync replaces the local records rather than merging with them. It then reads the
 * parts stored for one lesson and matches every named action against the app's local catalogue.
 */
package com.taltalin.trainee.plan.interactor.impl;

import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.plan.PlanHost;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.bean.RelaxBean;
import com.taltalin.trainee.plan.bean.StretchBean;
import com.taltalin.trainee.plan.bean.WarmupBean;
import com.taltalin.trainee.plan.bean.WarmupTrainBean;
import com.taltalin.trainee.plan.bean.WorkoutBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class RecordSyncTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    @Test
    public void leavingTheScheduleTabReplacesTheLocalRecordsWithTheServers() throws Exception {
        // Home starts on the schedule tab and leaves it for the first tab: the first sync.
        HomeActivity home = AppTestSupport.home(PlanHost.TRAINEE);
        // Six records: the seed trainee's four lessons on card 101 and two on card 103.
        AppTestSupport.idleUntil(() -> DataSupport.findAll(RecordsBean.class).size() == 6);
        // A local-only record on a real card; it lasts only until the next sync.
        RecordsBean stale = new RecordsBean();
        stale.setMy_id("stale");
        stale.setCard_id(101);
        stale.save();
        // Other tabs alone do not sync.
        AppTestSupport.tab(home, 2);
        AppTestSupport.tab(home, 0);
        AppTestSupport.requestsAnswered();
        // Still seven: the stale record shows that visiting tabs 2 and 0 left the table alone.
        assertEquals(7, DataSupport.findAll(RecordsBean.class).size());

        // Entering the schedule tab and leaving it for tab 3 starts the sync; the wait for six
        // rows again relies on the stale row being removed.
        AppTestSupport.tab(home, 1);
        AppTestSupport.tab(home, 3);
        AppTestSupport.idleUntil(() -> DataSupport.findAll(RecordsBean.class).size() == 6);
        assertTrue(DataSupport.where("my_id = ?", "stale").find(RecordsBean.class).isEmpty());

        // The parts of each lesson, tied to it by records_id.
        RecordsBean untrained = DataSupport.where("card_id = ? and lesson_index = ?", "101", "3").findFirst(RecordsBean.class);
        // Each part table links to its lesson through records_id, which holds the lesson's my_id;
        // lesson_index 3 of card 101 is its fourth lesson.
        assertEquals("06", DataSupport.where("records_id = ?", untrained.getMy_id()).findFirst(WarmupBean.class).getWarmup_id());
        assertEquals("04", DataSupport.where("records_id = ?", untrained.getMy_id()).findFirst(WarmupTrainBean.class).getWarmup_id());
        assertEquals("42", DataSupport.where("records_id = ?", untrained.getMy_id()).findFirst(StretchBean.class).getAction_id());
        assertEquals("43", DataSupport.where("records_id = ?", untrained.getMy_id()).findFirst(RelaxBean.class).getAction_id());
        // The workout is expected as two rows in stored order, each giving action, group 0 and
        // repetition time 2.
        List<WorkoutBean> workout = DataSupport.where("records_id = ?", untrained.getMy_id()).find(WorkoutBean.class);
        assertEquals("27 0 2, 23 0 2", workout.get(0).getAction_id() + " " + workout.get(0).getGroup_id() + " " + workout.get(0).getRepetition_time()
                + ", " + workout.get(1).getAction_id() + " " + workout.get(1).getGroup_id() + " " + workout.get(1).getRepetition_time());
        // Every action the server names is one of the app's catalogue, by id and name.
        LocalTrainInteractorImpl catalogue = new LocalTrainInteractorImpl();
        // Stretch and relax actions are matched by name only; workouts also by instrument.
        for (StretchBean a : DataSupport.findAll(StretchBean.class))
            assertEquals(a.getAction_name(), catalogue.findDrillAction(a.getAction_id()).getAction_name());
        for (RelaxBean a : DataSupport.findAll(RelaxBean.class))
            assertEquals(a.getAction_name(), catalogue.findDrillAction(a.getAction_id()).getAction_name());
        for (WorkoutBean a : DataSupport.findAll(WorkoutBean.class))
            assertEquals(a.getAction_name() + a.getInstrument_id(), catalogue.findDrillAction(a.getAction_id()).getAction_name()
                    + catalogue.findDrillAction(a.getAction_id()).getInstrument_id());
        // One warm-up per lesson. Five relax rows for six lessons means at least one lesson has
        // none, and eight workout rows mean some lesson has several.
        assertEquals(6, DataSupport.findAll(WarmupBean.class).size());
        assertEquals(5, DataSupport.findAll(RelaxBean.class).size());
        assertEquals(8, DataSupport.findAll(WorkoutBean.class).size());
    }
}
