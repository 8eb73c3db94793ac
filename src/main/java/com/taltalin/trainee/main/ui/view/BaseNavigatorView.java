/*
 * Builds a horizontal row of text items in the constructor from the titles a subclass supplies,
 * gives each an equal share of the width, and sends taps to one listener by position. select
 * colours one item as chosen and the rest as normal. A tap does not call select, so the owner must
 * call it to move the highlight.
 */
package com.taltalin.trainee.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalin.trainee.R;

/**
 * A bottom bar of equal items, one per title; a tap reports the item's position, select(p)
 * marks item p.
 */
public abstract class BaseNavigatorView extends LinearLayout {

    public interface OnBottomNavigatorViewItemClickListener {
        void onBottomNavigatorViewItemClick(int position, View view);
    }

    private OnBottomNavigatorViewItemClickListener listener;

    public BaseNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.theme_white_color));
        // Called from the base constructor, before any subclass field initialisers run, so a
        // subclass's getTitles must not rely on its own fields.
        String[] titles = getTitles();
        for (int i = 0; i < titles.length; i++) {
            // A final copy of the loop index, captured by the click listener.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(titles[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if (listener != null) {
                        listener.onBottomNavigatorViewItemClick(position, v);
                    }
                }
            });
            // Zero width with weight 1 splits the bar evenly; five items on a 1080 px wide bar get
            // 216 px each.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first item starts out highlighted.
        select(0);
    }

    protected abstract String[] getTitles();

    public void setOnBottomNavigatorViewItemClickListener(OnBottomNavigatorViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A position outside the item range leaves every item in the normal colour.
     */
    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            // Sets the selected state as well as the colour, so any state-based drawable on the
            // item follows the selection.
            item.setSelected(i == position);
            ((TextView) item).setTextColor(getResources().getColor(i == position ? R.color.main_tab_select : R.color.main_tab_normal));
        }
    }
}
