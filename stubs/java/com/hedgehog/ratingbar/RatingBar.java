// Stand-in for the hedgehog RatingBar (com.hedgehog.ratingbar): five stars, filled "★" up to the rating and
// empty "☆" after it; while clickable, tapping star n sets the rating to n and tells the listener.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;
    private float star;
    private boolean mClickable = true;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        // XML attributes such as star count and star images are not read here, unlike the hedgehog
        // bar, which takes them from the layout.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int count = i + 1;
            TextView tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(count);
                        if (listener != null) {
                            listener.onRatingChange(count);
                        }
                    }
                }
            });
            addView(tv);
        }
        setStar(0);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean filled = i < this.star;
            tv.setText(filled ? "★" : "☆");
            tv.setTextColor(filled ? 0xffff7e36 : 0xffbebebe);
        }
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
