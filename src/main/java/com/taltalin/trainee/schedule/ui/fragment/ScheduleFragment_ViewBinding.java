/*
 * Connects ScheduleFragment to an inflated layout: it looks up the add button, pager and tab
 * strip, failing through Utils if a view is missing or of the wrong type. It also routes debounced
 * clicks on the add button to addSchedule. unbind clears those fields and the listener and may run
 * only once.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.taltalin.trainee.deit.ui.view.PagerSlidingTabStrip;
import com.taltalin.uikit.viewpage.ParentScrollViewpager;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  /**
   * Kept so unbind can detach the add button's click listener.
   */
  private View view2131624455;

  @UiThread
  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_schedule, "field 'iv_add_schedule' and method 'addSchedule'");
    target.iv_add_schedule = Utils.castView(view, R.id.add_schedule, "field 'iv_add_schedule'", ImageView.class);
    view2131624455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSchedule(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ParentScrollViewpager.class);
    target.ps = Utils.findRequiredViewAsType(source, R.id.ps, "field 'ps'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add_schedule = null;
    target.viewpager = null;
    target.ps = null;

    // Removing the listener drops the anonymous listener that still references the fragment.
    view2131624455.setOnClickListener(null);
    view2131624455 = null;
  }
}
