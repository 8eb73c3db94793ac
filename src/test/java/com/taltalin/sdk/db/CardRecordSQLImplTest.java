/*
 * Checks how CardSQLImpl orders lesson cards and how RecordSQLImpl deletes training records along
 * with their WorkoutBean rows. The card helper fixes 10 total lessons, so a card is used up at 10
 * used. The record helper files every record under card 5 for trainee 7.
 */
package com.taltalin.sdk.db;

import com.taltalin.sdk.db.impl.CardSQLImpl;
import com.taltalin.sdk.db.impl.RecordSQLImpl;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.bean.WorkoutBean;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CardRecordSQLImplTest extends DbTestBase {

    @Test
    public void activeCardsComeFirstEachByExpiryLatestFirst() {
        CardSQLImpl cardSQL = new CardSQLImpl();
        // Cards 1 and 4 have lessons left and expire in the future. Card 2 has used all 10
        // lessons, and card 3 expired in 2000.
        cardSQL.save(Arrays.asList(card(1, "2098-05-01 10:00:00", 3), card(2, "2099-12-31 00:00:00", 10),
                card(3, "2000-01-01 00:00:00", 1), card(4, "2099-01-01 00:00:00", 0)));
        List<CardBean> cards = cardSQL.getComparatorCard();
        int[] order = new int[cards.size()];
        for (int i = 0; i < order.length; i++) order[i] = cards.get(i).getMy_id();
        // 4 and 1 active; 2 used up, 3 expired
        assertTrue(Arrays.equals(new int[]{4, 1, 2, 3}, order));
        // The expiry comes back cut to its date part, and the first card's finish tag reads -1.
        assertEquals("2099-01-01", cards.get(0).getExpire_time());
        assertEquals(-1, cards.get(0).getFinish_tag());

        // A second save replaces the stored cards instead of adding to them, so one card remains.
        cardSQL.save(Collections.singletonList(card(5, "2099-01-01 00:00:00", 0)));
        assertEquals(1, cardSQL.getComparatorCard().size());
    }

    @Test
    public void deletingARecordDeletesItsParts() {
        RecordSQLImpl recordSQL = new RecordSQLImpl();
        recordSQL.saveRecorde(record("r1", 5));
        recordSQL.saveRecorde(record("r2", 5));
        workout("r1");
        workout("r2");

        // Deleting by record id removes r2 and its workout, and leaves r1 and r1's workout.
        recordSQL.deleteAllRecordes("r2");
        assertEquals(1, recordSQL.getCardRecord(5).size());
        assertEquals("r1", DataSupport.findAll(WorkoutBean.class).get(0).getRecords_id());
        assertEquals(1, DataSupport.findAll(WorkoutBean.class).size());

        // The form without an argument empties both the records and the workouts.
        recordSQL.deleteAllRecordes();
        assertTrue(recordSQL.getCardRecord(5).isEmpty());
        assertTrue(DataSupport.findAll(WorkoutBean.class).isEmpty());
    }

    private CardBean card(int id, String expire, int used) {
        CardBean c = new CardBean();
        c.setMy_id(id);
        c.setCourse_name("私教课" + id);
        c.setExpire_time(expire);
        c.setTotal_lessons(10);
        c.setUsed_lessons(used);
        return c;
    }

    private RecordsBean record(String id, int cardId) {
        RecordsBean r = new RecordsBean();
        r.setMy_id(id);
        r.setCard_id(cardId);
        r.setTrainee_id(7);
        r.setLesson_index(9);
        r.setEvaluate(-100);
        return r;
    }

    private void workout(String recordsId) {
        WorkoutBean w = new WorkoutBean();
        w.setRecords_id(recordsId);
        w.save();
    }
}
