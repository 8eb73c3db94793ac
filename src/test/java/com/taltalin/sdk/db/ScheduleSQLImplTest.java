/*
 * Checks the schedule stores for the signed-in trainee 7 from DbTestBase. These are booked slots
 * in ScheduleSQLImpl, weekly working times, work-schedule lookups and leave periods. slot() builds
 * bookings for trainer 3 and card 5 with a given trainee and data type. workingTime() keys a span
 * of times by the weekday of a date. Each store's deleteAll returns how many rows it removed,
 * which the asserts compare.
 */
package com.taltalin.sdk.db;

import com.taltalin.sdk.db.impl.OnleaveSQLImpl;
import com.taltalin.sdk.db.impl.ScheduleSQLImpl;
import com.taltalin.sdk.db.impl.WorkScheduleSQLImpl;
import com.taltalin.sdk.db.impl.WorkingTimeSQLImpl;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.trainee.schedule.bean.OnleaveBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.bean.WorkingTimeBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScheduleSQLImplTest extends DbTestBase {
    private static final String DAY = "2099-03-02";
    private static final String NEXT_DAY = "2099-03-03";

    @Test
    public void mySchedulesOrderedAndTheirStatusToggled() {
        ScheduleSQLImpl scheduleSQL = new ScheduleSQLImpl();
        // u4 belongs to trainee 9, so only u1, u2 and u3 are the trainee's own, and u3 falls a day
        // before DAY.
        assertTrue(scheduleSQL.save(Arrays.asList(slot("u1", DAY, 20, 21, 7, 2), slot("u2", DAY, 10, 11, 7, 2),
                slot("u3", "2099-03-01", 30, 31, 7, 2), slot("u4", DAY, 14, 15, 9, 1))));

        // DAY lists the trainee's two own slots by start time: u2 at 10 comes before u1 at 20.
        List<ScheduleBean> day = scheduleSQL.getSchedule(DAY);
        assertEquals(2, day.size());
        assertEquals("u2", day.get(0).getUuid());
        // Card 5 lists all three own slots by date and then start: u3, u2, u1.
        List<ScheduleBean> card = scheduleSQL.getCardSchedule(5);
        assertEquals("u3", card.get(0).getUuid());
        assertEquals("u1", card.get(2).getUuid());

        ScheduleBean u1 = day.get(1);
        scheduleSQL.updateStatus(u1);                       // booked -> cancelled
        assertEquals(1, scheduleSQL.getSchedule(DAY).get(1).getStatus());
        u1.setStatus(1);
        scheduleSQL.updateStatus(u1);                       // cancelled -> booked again
        assertEquals(0, scheduleSQL.getSchedule(DAY).get(1).getStatus());
        // Status 2 makes the next update drop u1, so the day keeps one slot.
        u1.setStatus(2);
        scheduleSQL.updateStatus(u1);
        assertEquals(1, scheduleSQL.getSchedule(DAY).size());
    }

    @Test
    public void trainersBookedSlotsAndOwnBookings() {
        ScheduleSQLImpl scheduleSQL = new ScheduleSQLImpl();
        scheduleSQL.save(slot("u4", DAY, 14, 15, 9, 1));
        scheduleSQL.save(slot("u5", DAY, 8, 9, 7, 1));

        // The window 14–16 overlaps u4 at 14–15, which trainee 9 booked with trainer 3. The window
        // 16–18 overlaps nothing.
        assertTrue(scheduleSQL.getDateAllTimeIsOrder(DAY, 14, 16));
        assertFalse(scheduleSQL.getDateAllTimeIsOrder(DAY, 16, 18));
        // Trainer 3 has a booking by trainee 7 on DAY, which is u5, and none on NEXT_DAY.
        assertTrue(scheduleSQL.getDateIsOrderByOneself(3, 7, DAY));
        assertFalse(scheduleSQL.getDateIsOrderByOneself(3, 7, NEXT_DAY));
        assertEquals("u5", scheduleSQL.getDayScheduleOrderById(DAY, 3).get(0).getUuid());
        assertEquals("u5", scheduleSQL.getDayScheduleOrderByStartTime(DAY).get(0).getUuid());

        // Both slots carry data type 1, so deleting that type removes 2 rows and frees the 14–16
        // window.
        assertEquals(2, scheduleSQL.deleteAll(1));
        assertFalse(scheduleSQL.getDateAllTimeIsOrder(DAY, 14, 16));
    }

    @Test
    public void workingTimeRestDaysAndEndDate() {
        WorkingTimeSQLImpl workingTimeSQL = new WorkingTimeSQLImpl();
        // DAY's weekday works from 16 to 36, while NEXT_DAY's weekday has 0 to 0 and so is a rest
        // day. Both spans end on 2099-06-30.
        workingTimeSQL.save(workingTime(CalendarUtils.getDateWeek(DAY), 16, 36, "2099-06-30"));
        workingTimeSQL.save(workingTime(CalendarUtils.getDateWeek(NEXT_DAY), 0, 0, "2099-06-30"));

        // The start is inclusive and the end exclusive: 16 and 35 are working times, but 36 is
        // not.
        assertTrue(workingTimeSQL.isWorkingTimeByDate(DAY, 16));
        assertTrue(workingTimeSQL.isWorkingTimeByDate(DAY, 35));
        assertFalse(workingTimeSQL.isWorkingTimeByDate(DAY, 36));
        assertFalse(workingTimeSQL.isWorkingTimeByDate(NEXT_DAY, 20));
        assertTrue(workingTimeSQL.isWorkingTimeByWeek(CalendarUtils.getDateWeek(DAY), 20));
        assertFalse(workingTimeSQL.isWorkingTimeByWeek(CalendarUtils.getDateWeek(NEXT_DAY), 20));
        assertTrue(workingTimeSQL.isRestDate(NEXT_DAY));
        assertFalse(workingTimeSQL.isRestDate(DAY));
        // The end date itself still counts, and the day after it is past.
        assertFalse(workingTimeSQL.isPastEndDate("2099-06-30"));
        assertTrue(workingTimeSQL.isPastEndDate("2099-07-01"));

        WorkScheduleSQLImpl workScheduleSQL = new WorkScheduleSQLImpl();
        // Answers from the working times saved above. 20 falls inside 16–36 and 40 does not, and a
        // date after the end date gives false.
        assertTrue(workScheduleSQL.isWorkSchedule(DAY, "20", "20"));
        assertFalse(workScheduleSQL.isWorkSchedule(DAY, "40", "40"));
        assertFalse(workScheduleSQL.isWorkSchedule("2099-07-06", "20", "20"));

        // Once both rows are deleted, DAY reads as past the end date.
        assertEquals(2, workingTimeSQL.deleteAll());
        assertTrue(workingTimeSQL.isPastEndDate(DAY));
    }

    @Test
    public void leaveCoversItsFirstAndLastDay() {
        OnleaveSQLImpl onleaveSQL = new OnleaveSQLImpl();
        OnleaveBean leave = new OnleaveBean();
        leave.setMy_id(3);
        leave.setStart_date("2099-05-01");
        leave.setEnd_date("2099-05-03");
        assertTrue(onleaveSQL.save(Collections.singletonList(leave)));

        // Both the first and the last day of the leave count as leave, and the day after does not.
        assertTrue(onleaveSQL.isOnleave("2099-05-01"));
        assertTrue(onleaveSQL.isOnleave("2099-05-03"));
        assertFalse(onleaveSQL.isOnleave("2099-05-04"));
        assertEquals(1, onleaveSQL.deleteAll());
        // After deleteAll, even the middle day is no longer leave.
        assertFalse(onleaveSQL.isOnleave("2099-05-02"));
    }

    private ScheduleBean slot(String uuid, String date, int start, int end, int traineeId, int dataType) {
        ScheduleBean s = new ScheduleBean();
        s.setUuid(uuid);
        s.setDate(date);
        s.setStart_time(start);
        s.setEnd_time(end);
        s.setTrainer_id(3);
        s.setTrainee_id(traineeId);
        s.setCard_id(5);
        s.setData_type(dataType);
        return s;
    }

    private WorkingTimeBean workingTime(String week, int start, int end, String endDate) {
        WorkingTimeBean w = new WorkingTimeBean();
        w.setWeek(week);
        w.setStart_time(start);
        w.setEnd_time(end);
        w.setEnd_date(endDate);
        w.setExpire(endDate);
        return w;
    }
}
