/*
 * Binds the TrainerCaseFragment's layout views to its fields and sends taps on the share view to
 * the fragment's onClick; unbind reverses this. The constructor looks up each view by id inside
 * the given source view. It keeps the share view in a field of its own so that unbind can later
 * remove that view's listener. Each binding can be unbound once: a second call throws
 * IllegalStateException because the target has already been cleared.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;

public class TrainerCaseFragment_ViewBinding implements Unbinder {
  private TrainerCaseFragment target;

  /**
   * Held only so unbind can detach the click listener, because the fragment has no field for this
   * view.
   */
  private View viewTvShare;

  @UiThread
  public TrainerCaseFragment_ViewBinding(final TrainerCaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the string names the field
    // in that error. The AsType variants also cast the view to the given class.
    target.table_date = Utils.findRequiredView(source, R.id.table_date, "field 'table_date'");
    target.table_arm = Utils.findRequiredView(source, R.id.table_arm, "field 'table_arm'");
    target.table_waist = Utils.findRequiredView(source, R.id.table_waist, "field 'table_waist'");
    target.table_chest = Utils.findRequiredView(source, R.id.table_chest, "field 'table_chest'");
    target.table_hip = Utils.findRequiredView(source, R.id.table_hip, "field 'table_hip'");
    target.table_leg = Utils.findRequiredView(source, R.id.table_leg, "field 'table_leg'");
    target.table_weight = Utils.findRequiredView(source, R.id.table_weight, "field 'table_weight'");
    target.table_bodyfat = Utils.findRequiredView(source, R.id.table_bodyfat, "field 'table_bodyfat'");
    target.tv_before_date = Utils.findRequiredViewAsType(source, R.id.tv_before_date, "field 'tv_before_date'", TextView.class);
    target.tv_after_date = Utils.findRequiredViewAsType(source, R.id.tv_after_date, "field 'tv_after_date'", TextView.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.iv_end = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'iv_end'", ImageView.class);
    target.shareview = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewTvShare = view;
    // DebouncingOnClickListener suppresses taps that are posted in quick succession, so a fast
    // double tap reaches target.onClick once.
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
    TrainerCaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail at the null check above.
    this.target = null;

    target.table_date = null;
    target.table_arm = null;
    target.table_waist = null;
    target.table_chest = null;
    target.table_hip = null;
    target.table_leg = null;
    target.table_weight = null;
    target.table_bodyfat = null;
    target.tv_before_date = null;
    target.tv_after_date = null;
    target.iv_start = null;
    target.iv_end = null;
    target.shareview = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds it.
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
