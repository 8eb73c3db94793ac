/*
 * Connects TrainerSelectActivity to its layout. It finds the two grids by id and stores them in
 * the activity's fields, and it sends clicks on R.id.next to nextClick. unbind clears those fields
 * and the listener, and a second call to unbind throws.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.taltalin.uikit.gridview.NoneScrollGridView;

public class TrainerSelectActivity_ViewBinding implements Unbinder {
  private TrainerSelectActivity target;

  private View view2131624588;

  @UiThread
  public TrainerSelectActivity_ViewBinding(TrainerSelectActivity target) {
    // Uses the window's decor view as the root for looking up views, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainerSelectActivity_ViewBinding(final TrainerSelectActivity target, View source) {
    this.target = target;

    View view;
    // These throw if the id is missing or the view has another type, so the layout must contain
    // both grids.
    target.tranerGrid = Utils.findRequiredViewAsType(source, R.id.traner_grid, "field 'tranerGrid'", NoneScrollGridView.class);
    target.courseGrid = Utils.findRequiredViewAsType(source, R.id.course_grid, "field 'courseGrid'", NoneScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'nextClick'");
    view2131624588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainerSelectActivity target = this.target;
    // Unbinding twice fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tranerGrid = null;
    target.courseGrid = null;

    // Removing the listener stops the Next view from keeping a reference to the old activity.
    view2131624588.setOnClickListener(null);
    view2131624588 = null;
  }
}
