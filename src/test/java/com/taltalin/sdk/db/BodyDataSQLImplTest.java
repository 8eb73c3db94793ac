/*
 * Checks the body-data stores against a fresh database per test. The first test covers daily
 * weights written by WeightSQLImpl; the second covers fitness JSON stored by SDKSQLImpl.
 * FITNESS_DATA spreads weight, chest, waist and thigh records over March and April 2024 and
 * includes a plan with goal 65. The second test loads it twice to show that a reload leaves a
 * single copy of each row.
 */
package com.taltalin.sdk.db;

import com.taltalin.sdk.bean.LegRecords;
import com.taltalin.sdk.bean.ThighRecords;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.impl.SDKSQLImpl;
import com.taltalin.sdk.db.impl.TargetWeightSQLImpl;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.record.bean.TargetWeight;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BodyDataSQLImplTest extends DbTestBase {
    private static final String FITNESS_DATA = "{\"weight_records\":[{\"date\":\"2024-03-02\",\"weight\":71.5},"
            + "{\"date\":\"2024-04-06\",\"weight\":70,\"front_photo\":\"a_front.jpg\"}],"
            + "\"plan\":{\"current_weight\":\"71.5\",\"goal\":\"65\",\"week_reduce\":\"0.5\",\"start_date\":\"2024-03-01\"},"
            + "\"chest_records\":[{\"date\":\"2024-03-02\",\"chest\":98},{\"date\":\"2024-04-06\",\"chest\":96.5}],"
            + "\"waist_records\":[{\"date\":\"2024-03-02\",\"waist\":88}],"
            + "\"thigh_records\":[{\"date\":\"2024-04-06\",\"thigh\":55}]}";

    @Test
    public void weightOfTheSameDayReplacesTheEarlierOne() {
        WeightSQLImpl weightSQL = new WeightSQLImpl();
        // Both saves fall on the same day, so they collapse into one record. The second save
        // carries a photo path, of which only the file name is kept.
        weightSQL.saveWeight(60f);
        weightSQL.saveWeight(59.5f, Collections.singletonList("/sdcard/trainee/x_front.jpg"));

        List<WeightRecords> all = weightSQL.findAllWeight();
        assertEquals(1, all.size());
        assertEquals(59.5f, weightSQL.findWeight().getWeight(), 0f);
        assertEquals("x_front.jpg", weightSQL.findWeight().getFront_photo());
        assertNull(weightSQL.findWeight().getSide_photo());

        // Although it is given two dates, today and 2000-01-01, findWeekDays answers seven rows.
        // Today's weight comes first, and days without a weight read -1.
        List<WeightRecords> week = weightSQL.findWeekDays(Arrays.asList(HealthDateUtils.getFormatDate(), "2000-01-01"));
        assertEquals(7, week.size());
        assertEquals(59.5f, week.get(0).getWeight(), 0f);
        assertEquals(-1f, week.get(1).getWeight(), 0f);
        assertEquals(-1f, week.get(6).getWeight(), 0f);
    }

    @Test
    public void fitnessDataIsStoredByMonthAndReloadedWithoutDuplicates() {
        SDKSQLImpl sdkSQL = new SDKSQLImpl();
        for (int load = 0; load < 2; load++) {   // as SDKInterfacesImpl does on every login: clear, then save
            sdkSQL.clear();
            sdkSQL.save(FITNESS_DATA, RuntimeEnvironment.getApplication());
        }
        // Records are found by month prefix. March holds one chest record, April's chest reading
        // is 96.5, and findChestRecordLast on 2024-04-06 returns that day's record.
        assertEquals(1, sdkSQL.findChestRecords("2024-03").size());
        assertEquals(96.5f, sdkSQL.getChest("2024-04").getChest(), 0f);
        assertEquals(96.5f, sdkSQL.findChestRecordLast("2024-04-06").getChest(), 0f);
        assertEquals(88f, sdkSQL.getWaist("2024-03").getWaist(), 0f);
        assertEquals(55f, sdkSQL.getThigh("2024-04").getThigh(), 0f);
        // A month with no thigh record gives null rather than a blank record.
        assertNull(sdkSQL.getThigh("2024-03"));
        assertEquals(70f, sdkSQL.getWeight("2024-04").getWeight(), 0f);
        assertEquals("a_front.jpg", sdkSQL.findWeightLast("2024-04-06").getFront_photo());
        // The year prefix 2024 matches both weight records.
        assertEquals(2, sdkSQL.findWeightRecords("2024").size());
        // The plan's goal is stored as the target weight, 65.
        assertEquals(65f, new TargetWeightSQLImpl().findTargetWeight().getTargetWeight(), 0f);
        // one thigh record and one blank leg row (no leg_records), not one more per reload
        assertEquals(1, DataSupport.findAll(ThighRecords.class).size());
        // After two loads there is still one leg row and one target weight row.
        assertEquals(1, DataSupport.findAll(LegRecords.class).size());
        assertEquals(1, DataSupport.findAll(TargetWeight.class).size());
    }
}
