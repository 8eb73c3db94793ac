// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): wheels for the shown date/time
// fields within the given range; confirm hands the chosen Date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** Calendar fields of the six columns: year, month, day, hour, minute, second. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, true, true, true};
    private String[] label = {"", "", "", "", "", ""};
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final int[] base = new int[6];

    TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        Calendar c = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        int startYear = startDate == null ? 1900 : startDate.get(Calendar.YEAR);
        int endYear = endDate == null ? 2100 : endDate.get(Calendar.YEAR);
        int[] min = {startYear, 0, 1, 0, 0, 0};
        // Only the year wheel is limited by the range here; month, day, hour, minute and second
        // always span their full values, and an out-of-range pick is clamped on confirm, unlike
        // Android-PickerView, whose wheels also narrow those columns at the range ends.
        int[] max = {endYear, 11, c.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            wheels[i] = null;
            base[i] = min[i];
            if (type[i]) {
                int value = c.get(FIELDS[i]);
                wheels[i] = addWheel(row, labels(i, min[i], max[i]), value - min[i]);
            }
        }
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheels[2] != null) {
                    int days = selected().getActualMaximum(Calendar.DAY_OF_MONTH);
                    int day = wheels[2].getValue();
                    setLabels(wheels[2], labels(2, 1, days));
                    wheels[2].setValue(Math.min(day, days - 1));
                }
            }
        };
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                wheels[i].setOnValueChangedListener(dayUpdater);
            }
        }
    }

    private String[] labels(int column, int min, int max) {
        String[] s = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            s[v - min] = (column == 1 ? v + 1 : v) + label[column];
        }
        return s;
    }

    /** The date the wheels show (day 1 while the day column is left out), kept within the range. */
    private Calendar selected() {
        Calendar c = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], base[i] + wheels[i].getValue());
            }
        }
        if (wheels[2] != null) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(1 + wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (date != null) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(date.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return c;
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = selected();
        if (startDate != null && c.before(startDate)) {
            c = (Calendar) startDate.clone();
        } else if (endDate != null && c.after(endDate)) {
            c = (Calendar) endDate.clone();
        }
        listener.onTimeSelect(c.getTime(), v);
    }

    public static class Builder extends BasePickerView.Builder<Builder, TimePickerView> {

        public Builder(Context context, OnTimeSelectListener listener) {
            super(new TimePickerView(context, listener));
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            view.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            view.label = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDate(Calendar date) {
            view.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            view.startDate = startDate;
            view.endDate = endDate;
            return this;
        }

        /**
         * The flag is ignored here; in Android-PickerView it decides whether the label shows only
         * on the selected item or on every item.
         */
        public Builder isCenterLabel(boolean center) {
            return this;
        }
    }
}
