/*
 * Supplies the five tab titles from string resources. Their order fixes positions 0 to 4, which
 * the click listener reports and select uses.
 */
package com.taltalin.trainee.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.taltalin.trainee.R;

/**
 * HomeActivity's five tabs, in HomeNavigatorFragmentAdapter's order.
 */
public class HomeNavigatorView extends BaseNavigatorView {

    public HomeNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String[] getTitles() {
        // getContext is already set by the View constructor, so this works even though the base
        // constructor is the caller.
        return new String[]{getContext().getString(R.string.main_tab_health), getContext().getString(R.string.main_tab_schedule),
                getContext().getString(R.string.main_tab_deit), getContext().getString(R.string.main_tab_record),
                getContext().getString(R.string.main_tab_own)};
    }
}
