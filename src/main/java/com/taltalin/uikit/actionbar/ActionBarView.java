/*
 * Inflates its content into itself, binds the title and option TextViews, and applies the two XML
 * attributes through the same public setters that code calls. Option clicks are reported to the
 * single OnOptClickListener with the RIGHT tag; with no listener set, an option click does
 * nothing.
 */
package com.taltalin.uikit.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalin.trainee.R;

/**
 * The screens' top bar: back (finishes the activity), a title and a right option text, the last
 * two set by the attributes actionbarTitle / actionbarOptRightText or from code. The option text
 * shows only when it has text.
 */
public class ActionBarView extends RelativeLayout {

    private TextView actionbar_title;
    private TextView actionbar_opt_right_text;
    private OnOptClickListener onOptClickListener;

    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.common_actionbar_bg));
        // attachToRoot true adds the layout's views to this bar, which the findViewById calls
        // below rely on.
        LayoutInflater.from(context).inflate(R.layout.common_actionbar_content, this, true);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_opt_right_text = (TextView) findViewById(R.id.actionbar_opt_right_text);
        // When attrs is null, as from the one-argument constructor, both strings come back null,
        // so the title is empty and the option text is hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBarView);
        setActionbarTitle(a.getString(R.styleable.ActionBarView_actionbarTitle));
        setActionbarOptRightText(a.getString(R.styleable.ActionBarView_actionbarOptRightText));
        // Returns the TypedArray for reuse once both strings are read.
        a.recycle();
        findViewById(R.id.actionbar_back_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished; with any other context, back does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        actionbar_opt_right_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptClickListener != null) {
                    onOptClickListener.onClick(v, ActionBarOptViewTagLevel.RIGHT);
                }
            }
        });
    }

    public void setOnOptClickListener(OnOptClickListener listener) {
        onOptClickListener = listener;
    }

    public void setActionbarTitle(String title) {
        actionbar_title.setText(title);
    }

    public void setActionbarOptRightText(String text) {
        actionbar_opt_right_text.setText(text);
        actionbar_opt_right_text.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Hands out the view itself, so text set on it directly skips the visibility rule in
     * setActionbarOptRightText.
     */
    public TextView getActionbar_opt_right_text() {
        return actionbar_opt_right_text;
    }
}
