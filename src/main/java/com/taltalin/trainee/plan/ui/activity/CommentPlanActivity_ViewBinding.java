/*
 * Connects CommentPlanActivity's six annotated fields to the views found by id under a root view,
 * the window's decor view by default. Every view is required: one that is missing or of the wrong
 * type makes the lookup throw, naming the field. No click listeners are attached. unbind nulls
 * every field and may run only once.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.taltalin.trainee.R;

public class CommentPlanActivity_ViewBinding implements Unbinder {
  private CommentPlanActivity target;

  @UiThread
  public CommentPlanActivity_ViewBinding(CommentPlanActivity target) {
    // Searches the activity's whole window when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentPlanActivity_ViewBinding(CommentPlanActivity target, View source) {
    this.target = target;

    target.one = Utils.findRequiredViewAsType(source, R.id.ratingbar_one, "field 'one'", RatingBar.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.ratingbar_two, "field 'two'", RatingBar.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
    target.trainee_desc = Utils.findRequiredViewAsType(source, R.id.trainee_desc, "field 'trainee_desc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPlanActivity target = this.target;
    // A second unbind throws because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one = null;
    target.two = null;
    target.shareView = null;
    target.name = null;
    target.desc = null;
    target.trainee_desc = null;
  }
}
