/*
 * Builds three LoopView wheels in code, each an equal-width column, and maps wheel indices to a
 * date: year is 1930 plus the index, and month and day are the index plus 1. Changing the year or
 * the month recomputes the month length, and the day wheel is rebuilt only when that length
 * changes.
 */
package com.taltalin.trainee.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Year, month and day wheels (years 1930 to this year, starting at 1990-01-01); the day wheel
 * follows the length of the chosen month.
 */
public class DatePicker extends LinearLayout {
    private static final int START_YEAR = 1930;
    private final LoopView yearView, monthView, dayView;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearView = wheel(context, START_YEAR, Calendar.getInstance().get(Calendar.YEAR), "年");
        yearView.setNotLoop();
        monthView = wheel(context, 1, 12, "月");
        dayView = wheel(context, 1, 31, "日");
        // Index 60 is 1990. The month and day wheels start at their first items and, unlike the
        // year wheel, they loop.
        yearView.setInitPosition(1990 - START_YEAR);
        LoopListener resize = new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                updateDays();
            }
        };
        yearView.setListener(resize);
        monthView.setListener(resize);
    }

    private LoopView wheel(Context context, int from, int to, String unit) {
        LoopView view = new LoopView(context);
        view.setArrayList(items(from, to, unit));
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private static List<String> items(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The month index is 0-based like Calendar's months, so it passes through unchanged. For
        // example, year index 70 with month index 1 is February 2000, which has 29 days.
        c.set(START_YEAR + yearView.getSelectedItem(), monthView.getSelectedItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (days != dayView.arrayList.size()) {
            // Keeps the chosen day if it still exists, otherwise clamps it to the last day. Day 31
            // (index 30) becomes index 28, the 29th, for that February.
            int day = Math.min(dayView.getSelectedItem(), days - 1);
            dayView.setArrayList(items(1, days, "日"));
            dayView.setInitPosition(day);
        }
    }

    /**
     * The chosen date as yyyy-MM-dd.
     */
    public String getCurrDateValues() {
        return String.format(Locale.US, "%04d-%02d-%02d", START_YEAR + yearView.getSelectedItem(),
                monthView.getSelectedItem() + 1, dayView.getSelectedItem() + 1);
    }
}
