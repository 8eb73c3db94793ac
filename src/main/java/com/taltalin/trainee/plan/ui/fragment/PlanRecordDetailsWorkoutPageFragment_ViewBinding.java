/*
 * Looks up the workout page's views in an inflated layout and stores them in the fragment's
 * fields, then clears those fields again on unbind.
 */
package com.taltalin.trainee.plan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tlf.basic.uikit.linearlistview.LinearListView;
import com.taltalin.trainee.R;

public class PlanRecordDetailsWorkoutPageFragment_ViewBinding implements Unbinder {
  private PlanRecordDetailsWorkoutPageFragment target;

  @UiThread
  public PlanRecordDetailsWorkoutPageFragment_ViewBinding(PlanRecordDetailsWorkoutPageFragment target,
      View source) {
    this.target = target;

    // Each lookup requires its view to exist in source, and the typed ones also check the view's
    // class, so a layout missing one of these ids fails here.
    target.workoutListView = Utils.findRequiredViewAsType(source, R.id.workoutList, "field 'workoutListView'", LinearListView.class);
    target.workoutEditIcon = Utils.findRequiredViewAsType(source, R.id.workout_edit_icon, "field 'workoutEditIcon'", LinearLayout.class);
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.add = Utils.findRequiredView(source, R.id.add, "field 'add'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanRecordDetailsWorkoutPageFragment target = this.target;
    // Clearing target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutListView = null;
    target.workoutEditIcon = null;
    target.empty_layout = null;
    target.add = null;
  }
}
