// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): one to three independent wheels
// of options; confirm hands the selected indexes to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final List<?>[] items = new List<?>[3];
    private final int[] selected = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<?> options1) {
        setNPicker(options1, null, null);
    }

    /** Sets up to three independent columns; a null list leaves its column out. */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        items[0] = options1;
        items[1] = options2;
        items[2] = options3;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        for (int c = 0; c < 3; c++) {
            wheels[c] = null;
            if (items[c] != null) {
                String[] labels = new String[items[c].size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = String.valueOf(items[c].get(i));
                }
                wheels[c] = addWheel(row, labels, selected[c]);
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (items[0] == null || items[0].isEmpty()) {
            return;
        }
        int[] pos = new int[3];
        for (int c = 0; c < 3; c++) {
            pos[c] = wheels[c] == null ? 0 : wheels[c].getValue();
        }
        listener.onOptionsSelect(pos[0], pos[1], pos[2], v);
    }

    public static class Builder extends BasePickerView.Builder<Builder, OptionsPickerView> {

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(new OptionsPickerView(context, listener));
        }

        public Builder setSelectOptions(int option1) {
            view.selected[0] = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            view.selected[0] = option1;
            view.selected[1] = option2;
            return this;
        }
    }
}
