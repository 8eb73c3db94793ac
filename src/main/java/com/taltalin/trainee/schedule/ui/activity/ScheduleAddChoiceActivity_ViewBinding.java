/*
 * Binds ScheduleAddChoiceActivity's views. The four TextView fields are looked up by id in a root
 * view, and clicks on the start row, end row and save button all go to getOpt through debouncing
 * listeners. unbind undoes this by clearing the fields and removing the listeners.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;

public class ScheduleAddChoiceActivity_ViewBinding implements Unbinder {
  private ScheduleAddChoiceActivity target;

  private View startLayoutView;
  private View endLayoutView;
  private View saveBtnView;

  @UiThread
  public ScheduleAddChoiceActivity_ViewBinding(ScheduleAddChoiceActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleAddChoiceActivity_ViewBinding(final ScheduleAddChoiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not a TextView; the string only names the field in that
    // error.
    target.startTimeTxt = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeTxt'", TextView.class);
    target.endTimeTxt = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeTxt'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time_title = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'time_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_layout, "method 'getOpt'");
    startLayoutView = view;
    // A second click that arrives before the main thread runs the debouncer's re-enable step is
    // dropped, so a double tap calls getOpt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_layout, "method 'getOpt'");
    endLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'getOpt'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpt(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAddChoiceActivity target = this.target;
    // target is set to null on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeTxt = null;
    target.endTimeTxt = null;
    target.date = null;
    target.time_title = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    startLayoutView.setOnClickListener(null);
    startLayoutView = null;
    endLayoutView.setOnClickListener(null);
    endLayoutView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
