/*
 * Checks the date helpers at month, year and leap-year edges: one-day steps from date strings and
 * from a Calendar, days per month, weekday names, month grids padded to whole Monday-to-Sunday
 * weeks, and comparing, differencing and reformatting dates. The last checks are made against the
 * current date, so they hold on any day.
 */
package com.taltalin.support.utils;

import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.schedule.bean.MonthInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The date rules of CalendarUtils, DateAncillaryTools and CalendarMonthUtils at week, month and year edges.
 */
@RunWith(AppTestRunner.class)
public class DateRulesTest {

    @Test
    public void dayStepsCrossMonthAndYearEdges() {
        // 2024 is a leap year, so the step back from March 1 lands on February 29. The same step
        // in 2023 lands on February 28.
        assertEquals("2024-02-29", CalendarUtils.getBeforeDay("2024-03-01"));
        assertEquals("2023-02-28", CalendarUtils.getBeforeDay("2023-03-01"));
        assertEquals("2023-12-31", CalendarUtils.getBeforeDay("2024-01-01"));
        assertEquals("2024-01-01", CalendarUtils.getAfterDay("2023-12-31"));
        assertEquals("2024-03-01", CalendarUtils.getAfterDay("2024-02-29"));

        // Both calls below share one Calendar. getBeforeDay is expected to give the set date back
        // after getAfterDay, which means the two steps act on that Calendar in turn. Swapping them
        // changes both expectations.
        Calendar calendar = CalendarUtils.setCalendar("2024-12-31");
        assertEquals("2025-01-01", CalendarUtils.getAfterDay(calendar));
        assertEquals("2024-12-31", CalendarUtils.getBeforeDay(calendar));

        // Months are passed 1-based here: 2 is February and 12 is December. 2100 is divisible by
        // 100 but not by 400, so its February has 28 days.
        assertEquals(29, CalendarUtils.getDaysByYearMonth(2024, 2));
        assertEquals(28, CalendarUtils.getDaysByYearMonth(2100, 2));
        assertEquals(31, CalendarUtils.getDaysByYearMonth(2024, 12));
    }

    @Test
    public void weekdayNamesStartTheWeekOnSunday() {
        // 2024-09-01 was a Sunday.
        assertEquals("周日", CalendarUtils.getDateWeek("2024-09-01"));
        assertEquals("周一", CalendarUtils.getDateWeek("2024-09-02"));
        assertEquals("周六", CalendarUtils.getDateWeek("2024-09-07"));
    }

    @Test
    public void monthIsWholeWeeksFromMondayToSunday() {
        // September 2024 starts on a Sunday and ends on a Monday: six days of August before, six of October after.
        List<MonthInfoBean> september = CalendarMonthUtils.getMonthDayList("2024-09-15");
        // The grid is 6 × 7 = 42 days. August 26 (a Monday) is at index 0 and September 1 at index
        // 6. September 30 is at index 35, and October 1–6 fill indexes 36–41.
        assertEquals(42, september.size());
        assertEquals("2024-08-26", september.get(0).getDate());
        // The isBefore_month and isAfter_month flags mark the padding days.
        assertTrue(september.get(0).isBefore_month());
        assertEquals("2024-09-01", september.get(6).getDate());
        assertFalse(september.get(6).isBefore_month());
        assertEquals("2024-10-06", september.get(41).getDate());
        assertTrue(september.get(41).isAfter_month());

        // December 2024 ends on a Tuesday: the padding runs into January of the next year.
        List<MonthInfoBean> december = CalendarMonthUtils.getMonthDayList("2024-12-01");
        // Only whole weeks are checked here. November 25 is a Monday, and January 5 closes the
        // week of Tuesday, December 31.
        assertEquals(0, december.size() % 7);
        assertEquals("2024-11-25", december.get(0).getDate());
        assertEquals("2025-01-05", december.get(december.size() - 1).getDate());

        // January 2025 starts on a Wednesday: two days of December of the year before.
        List<MonthInfoBean> january = CalendarMonthUtils.getMonthDayList("2025-01-20");
        // December 30 and 31 take indexes 0 and 1, so January 1 is third.
        assertEquals("2024-12-30", january.get(0).getDate());
        assertEquals("2025-01-01", january.get(2).getDate());

        // A month that starts on a Monday needs no days before it.
        assertEquals("2024-07-01", CalendarMonthUtils.getMonthDayList("2024-07-10").get(0).getDate());
    }

    @Test
    public void datesCompareAndConvert() {
        // equalsDate answers 0, 1 or -1 as the first date is equal to, after or before the second.
        assertEquals(0, DateAncillaryTools.equalsDate("2024-01-01", "2024-01-01"));
        assertEquals(1, DateAncillaryTools.equalsDate("2024-01-02", "2023-12-31"));
        assertEquals(-1, DateAncillaryTools.equalsDate("2023-12-31", "2024-01-01"));
        // The earlier date comes first, giving a positive count. February 2024 has 29 days, so
        // February 1 to March 1 is 29.
        assertEquals(1, DateAncillaryTools.differentDaysByMillisecond("2024-12-31", "2025-01-01"));
        assertEquals(29, DateAncillaryTools.differentDaysByMillisecond("2024-02-01", "2024-03-01"));

        // The time part is dropped, and month and day keep their leading zeros.
        assertEquals("2024年02月29日", DateAncillaryTools.dateToChinese("2024-02-29 08:00"));
        assertEquals("2024-02-29", DateAncillaryTools.dateToStandard("2024年02月29日"));
        assertTrue(DateAncillaryTools.isToday(CalendarUtils.getCurrtDate()));
        assertTrue(DateAncillaryTools.isPassDate(CalendarUtils.getBeforeDay(CalendarUtils.getCurrtDate())));
        // equalsCurrDate is expected false for yesterday and true for tomorrow, so it is not a
        // plain equality with today.
        assertFalse(DateAncillaryTools.equalsCurrDate(CalendarUtils.getBeforeDay(CalendarUtils.getCurrtDate())));
        assertTrue(DateAncillaryTools.equalsCurrDate(CalendarUtils.getAfterDay(1)));
    }
}
