/*
 * Binds MeasureDataSetActivity's two ListView fields to views in a root view, which is the
 * window's decor view when the one-argument constructor is used, and clears them on unbind.
 */
package com.taltalin.trainee.health.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;

public class MeasureDataSetActivity_ViewBinding implements Unbinder {
  private MeasureDataSetActivity target;

  @UiThread
  public MeasureDataSetActivity_ViewBinding(MeasureDataSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeasureDataSetActivity_ViewBinding(MeasureDataSetActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is missing or is not a ListView.
    target.lv_display = Utils.findRequiredViewAsType(source, R.id.lv_display, "field 'lv_display'", ListView.class);
    target.lv_undisplay = Utils.findRequiredViewAsType(source, R.id.lv_undisplay, "field 'lv_undisplay'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureDataSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second unbind call fails the check
    // above.
    this.target = null;

    target.lv_display = null;
    target.lv_undisplay = null;
  }
}
