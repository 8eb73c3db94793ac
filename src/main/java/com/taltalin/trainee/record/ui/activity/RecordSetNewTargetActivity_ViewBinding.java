/*
 * Butter Knife binder that fills the activity's six view fields from a root view and routes
 * knowledge-link clicks to its onClick. unbind reverses this and is valid only once.
 */
package com.taltalin.trainee.record.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.zkk.view.rulerview.RulerView;

public class RecordSetNewTargetActivity_ViewBinding implements Unbinder {
  private RecordSetNewTargetActivity target;

  private View tvKnowlegeView;

  @UiThread
  public RecordSetNewTargetActivity_ViewBinding(RecordSetNewTargetActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordSetNewTargetActivity_ViewBinding(final RecordSetNewTargetActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rulerView_target = Utils.findRequiredViewAsType(source, R.id.rulerview_target, "field 'rulerView_target'", RulerView.class);
    target.rulerView_week = Utils.findRequiredViewAsType(source, R.id.rulerview_week, "field 'rulerView_week'", RulerView.class);
    target.tv_value_week = Utils.findRequiredViewAsType(source, R.id.tv_value_week, "field 'tv_value_week'", TextView.class);
    target.tv_value_target = Utils.findRequiredViewAsType(source, R.id.tv_value_target, "field 'tv_value_target'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_weeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tv_weeks'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_knowlege, "method 'onClick'");
    tvKnowlegeView = view;
    // A debouncing listener, so a fast repeat tap does not call onClick again straight away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordSetNewTargetActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rulerView_target = null;
    target.rulerView_week = null;
    target.tv_value_week = null;
    target.tv_value_target = null;
    target.tv_date = null;
    target.tv_weeks = null;

    // Removing the listener drops the view's reference to the activity through the click callback.
    tvKnowlegeView.setOnClickListener(null);
    tvKnowlegeView = null;
  }
}
