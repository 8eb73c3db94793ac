/*
 * Attaches PlanRecordDetailsActivity's bound fields and its three click handlers to views found
 * under a root view, and detaches them in unbind(). Required-view lookups throw when an id is
 * missing or has the wrong type. Clicks go through DebouncingOnClickListener, which drops rapid
 * repeated taps. The clickable views are kept in fields so unbind() can remove their listeners,
 * and a second unbind() throws.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.taltalin.trainee.plan.ui.view.PagerSlidingTabStrip;

/**
 * The binder holds the activity only until unbind(), which sets target to null.
 */
public class PlanRecordDetailsActivity_ViewBinding implements Unbinder {
  private PlanRecordDetailsActivity target;

  /**
   * view2131624650 keeps the comment view, so unbind() can detach its listener.
   */
  private View view2131624650;

  /**
   * view2131624317 keeps the empty_layout view for the same reason.
   */
  private View view2131624317;

  /**
   * view2131624621 keeps the header_layout view for the same reason.
   */
  private View view2131624621;

  @UiThread
  public PlanRecordDetailsActivity_ViewBinding(PlanRecordDetailsActivity target) {
    // Searches the whole window's decor view, so it only works after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanRecordDetailsActivity_ViewBinding(final PlanRecordDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the view is missing or of
    // another type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.modelListView = Utils.findRequiredViewAsType(source, R.id.action_list, "field 'modelListView'", ListView.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item_1, "field 'item1'", TextView.class);
    target.itme2 = Utils.findRequiredViewAsType(source, R.id.itme_2, "field 'itme2'", TextView.class);
    target.itme3 = Utils.findRequiredViewAsType(source, R.id.itme_3, "field 'itme3'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.jie = Utils.findRequiredViewAsType(source, R.id.jie, "field 'jie'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.time_desc = Utils.findRequiredViewAsType(source, R.id.time_desc, "field 'time_desc'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.templteLayout = Utils.findRequiredViewAsType(source, R.id.templte_layout, "field 'templteLayout'", LinearLayout.class);
    // The local variable view is reused for each clickable view before being saved into its field.
    view = Utils.findRequiredView(source, R.id.comment, "method 'comment'");
    view2131624650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_layout, "method 'empty_layout'");
    view2131624317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.empty_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'header_layout'");
    view2131624621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.header_layout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanRecordDetailsActivity target = this.target;
    // Rejects a second unbind(). target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding the view tree.
    target.pager = null;
    target.tabs = null;
    target.modelListView = null;
    target.item1 = null;
    target.itme2 = null;
    target.itme3 = null;
    target.name = null;
    target.jie = null;
    target.time = null;
    target.time_desc = null;
    target.date = null;
    target.templteLayout = null;

    // Removing the listeners drops the anonymous listeners, which reference the activity through
    // target.
    view2131624650.setOnClickListener(null);
    view2131624650 = null;
    view2131624317.setOnClickListener(null);
    view2131624317 = null;
    view2131624621.setOnClickListener(null);
    view2131624621 = null;
  }
}
