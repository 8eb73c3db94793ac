/*
 * Fills and clears the three view fields of ScheduleAddSingleFragment: the constructor looks up
 * each id in the given root view and casts it to the field's type, and unbind nulls the fields
 * again.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.taltalin.uikit.gridview.LineGridView;
import com.taltalin.uikit.gridview.NoneScrollGridView;

public class ScheduleAddSingleFragment_ViewBinding implements Unbinder {
  private ScheduleAddSingleFragment target;

  @UiThread
  public ScheduleAddSingleFragment_ViewBinding(ScheduleAddSingleFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has another type; the quoted field
    // name goes into that error message.
    target.weekGrid = Utils.findRequiredViewAsType(source, R.id.week_grid, "field 'weekGrid'", NoneScrollGridView.class);
    target.hourConut = Utils.findRequiredViewAsType(source, R.id.hour_conut, "field 'hourConut'", TextView.class);
    target.timeGrid = Utils.findRequiredViewAsType(source, R.id.time_grid, "field 'timeGrid'", LineGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAddSingleFragment target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekGrid = null;
    target.hourConut = null;
    target.timeGrid = null;
  }
}
