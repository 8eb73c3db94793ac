/*
 * Checks the presenter's week count and end date against hand-worked numbers, and
 * HealthDateUtils.calculateDate against fixed calendar dates, with weeks rounded half up.
 */
package com.taltalin.trainee.record.presenter.impl;

import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.health.utils.HealthDateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class RecordWeightPresenterImplTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /** Weeks = (weight - target) / weekly loss, half up; the end date is that many weeks after the start. */
    @Test
    public void weeksAndEndDateFromWeightTargetAndWeeklyLoss() {
        // The results below change once a weight is saved, so the presenter's base weight follows
        // the stored weight: 65 before any save, 70 after.
        RecordWeightPresenterImpl presenter = new RecordWeightPresenterImpl(RuntimeEnvironment.getApplication());
        assertEquals(10, presenter.calculateWeek(60f, 0.5f)); // no weight stored: from 65
        new WeightSQLImpl().saveWeight(70f);
        // From 70 kg: 10 / 0.5 = 20; 10 / 0.7 = 14.29 gives 14; 2.5 / 1 = 2.5 rounds up to 3; 6.4
        // / 0.5 = 12.8 gives 13; 6.2 / 0.5 = 12.4 gives 12.
        assertEquals(20, presenter.calculateWeek(60f, 0.5f));
        assertEquals(14, presenter.calculateWeek(60f, 0.7f)); // 14.29
        assertEquals(3, presenter.calculateWeek(67.5f, 1f)); // 2.5
        assertEquals(13, presenter.calculateWeek(63.6f, 0.5f)); // 12.8
        assertEquals(12, presenter.calculateWeek(63.8f, 0.5f)); // 12.4
        String end = HealthDateUtils.calculateDate(HealthDateUtils.getFormatDate(), 70f, 60f, 0.5f);
        assertEquals(end, presenter.calculateDateMatch(60f, 0.5f, "yyyy-MM-dd"));
        // 20 weeks times 7 is the 140 days in the text after the comma.
        assertEquals(HealthDateUtils.translateDate(end) + ",140天之后", presenter.calculateDate(60f, 0.5f));

        // 6.2 / 0.5 = 12.4 rounds to 12 weeks, which is 84 days after the first of January. The
        // next case is 140 days across the leap February, and the last is 7 days into the next
        // year.
        assertEquals("2024-03-25", HealthDateUtils.calculateDate("2024-01-01", 74.2f, 68f, 0.5f)); // 12 weeks
        assertEquals("2024-05-20", HealthDateUtils.calculateDate("2024-01-01", 70f, 60f, 0.5f)); // 20 weeks, over Feb 29
        assertEquals("2025-01-02", HealthDateUtils.calculateDate("2024-12-26", 70f, 69.5f, 0.5f)); // 1 week, over the year
    }
}
