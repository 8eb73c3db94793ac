/*
 * Connects SchedulePageFragment to an inflated layout: it looks up the pull-to-refresh frame, the
 * month pager and the date title, and routes debounced clicks on the previous and next buttons to
 * lastMonth and nextMonth. unbind clears the fields and both listeners, and throws if called
 * twice.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.taltalin.uikit.viewpage.NoScrollViewpager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SchedulePageFragment_ViewBinding implements Unbinder {
  private SchedulePageFragment target;

  /**
   * The previous-month button, kept so unbind can remove its listener.
   */
  private View view2131624322;

  /**
   * The next-month button, kept for the same reason.
   */
  private View view2131624324;

  @UiThread
  public SchedulePageFragment_ViewBinding(final SchedulePageFragment target, View source) {
    this.target = target;

    View view;
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_layout, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewpager.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'lastMonth'");
    view2131624322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastMonth(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'nextMonth'");
    view2131624324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextMonth(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulePageFragment target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
    target.viewpager = null;
    target.tvDate = null;

    // Both listeners reference the fragment, so each is cleared before its view reference is
    // dropped.
    view2131624322.setOnClickListener(null);
    view2131624322 = null;
    view2131624324.setOnClickListener(null);
    view2131624324 = null;
  }
}
