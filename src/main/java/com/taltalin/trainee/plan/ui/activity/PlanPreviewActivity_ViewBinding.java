/*
 * Connects PlanPreviewActivity's annotated fields to the views of a layout and wires the send
 * button's clicks to the activity's send method. The constructor looks up each id under the given
 * root, checks its type and assigns it to the field, naming the field in the error if a view is
 * missing or of the wrong type. unbind clears every field and the click listener, and can run only
 * once for each binding.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.tlf.basic.uikit.roundview.RoundTextView;
import com.taltalin.trainee.R;
import com.taltalin.trainee.plan.ui.view.PagerSlidingTabStrip;

public class PlanPreviewActivity_ViewBinding implements Unbinder {
  private PlanPreviewActivity target;

  /**
   * Kept so unbind can detach the click listener it sets on the send view.
   */
  private View view2131624631;

  @UiThread
  public PlanPreviewActivity_ViewBinding(PlanPreviewActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanPreviewActivity_ViewBinding(final PlanPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.goalTitle = Utils.findRequiredViewAsType(source, R.id.plan_goal, "field 'goalTitle'", TextView.class);
    target.partTitle = Utils.findRequiredViewAsType(source, R.id.plan_goal_part, "field 'partTitle'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.ratingbar_one, "field 'one'", RatingBar.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.ratingbar_two, "field 'two'", RatingBar.class);
    target.commentItem = Utils.findRequiredViewAsType(source, R.id.comment_item, "field 'commentItem'", LinearLayout.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedbackLayout'", LinearLayout.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", EditText.class);
    // The send view is fetched as a plain View first so the same reference can be cast into the
    // field and also get the click listener.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", RoundTextView.class);
    view2131624631 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps on send
    // do not each trigger a send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanPreviewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its reference to the activity.
    this.target = null;

    target.date = null;
    target.goalTitle = null;
    target.partTitle = null;
    target.desc = null;
    target.one = null;
    target.two = null;
    target.commentItem = null;
    target.feedbackLayout = null;
    target.feedback = null;
    target.send = null;
    target.pager = null;
    target.tabs = null;

    // Detaches the listener, which holds the activity through target.send, before the reference is
    // dropped.
    view2131624631.setOnClickListener(null);
    view2131624631 = null;
  }
}
