/*
 * Builds one equal-width TextView per adapter page when a ViewPager is attached, and keeps the
 * selected page's index in current. A page-change listener updates current, recolours the tabs and
 * invalidates the view; onDraw then paints a 3 dp bar under the selected tab, using the tab's
 * laid-out bounds. setViewPager needs the pager's adapter to be set already, and the tabs are
 * built once, from the adapter's count at that moment.
 */
package com.taltalin.trainee.deit.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The page titles of a ViewPager in one row of equal tabs: the current page's title takes the
 * selected colour with a line of that colour under it, and tapping a title shows its page.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private final Paint paint = new Paint();
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int current;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this line the underline would never be
        // painted.
        setWillNotDraw(false);
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabs();
    }

    /**
     * Space in px kept free left and right of the tabs.
     */
    public void setFloat_200(float inset) {
        // Only the left and right padding change; the weighted tabs share whatever width is left
        // between them.
        setPadding((int) inset, getPaddingTop(), (int) inset, getPaddingBottom());
    }

    public void setViewPager(final ViewPager pager) {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Each tab gets 12 dp of padding above and below, for example 24 px at density 2.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 gives each tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                updateTabs();
            }
        });
        // Starts from the pager's current page, since no selection event fires for the page
        // already shown.
        current = pager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        // A colour set before setViewPager finds no tabs here, but the field keeps it, and
        // setViewPager applies it once the tabs exist.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == current ? selectedTextColor : textColor);
        }
        // Redraws so that the underline moves with the selection.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips the bar before any tabs exist, or when current is past the last tab.
        if (current < getChildCount()) {
            View tab = getChildAt(current);
            paint.setColor(selectedTextColor);
            // The bar is 3 dp high on the strip's bottom edge and spans the tab from its left to
            // its right edge, for example 6 px high at density 2.
            canvas.drawRect(tab.getLeft(), getHeight() - 3 * getResources().getDisplayMetrics().density,
                    tab.getRight(), getHeight(), paint);
        }
    }
}
