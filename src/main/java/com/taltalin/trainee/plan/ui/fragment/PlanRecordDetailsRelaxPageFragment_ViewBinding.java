/*
 * ButterKnife binding for the relax page. The constructor looks up each view by id in the inflated
 * source and assigns it to the fragment's fields, and unbind nulls them. Every lookup is required,
 * so a layout missing one id throws at bind time. The relax list and edit icon come from
 * stretch-named ids, and the list and count must be a ListView and a TextView.
 */
package com.taltalin.trainee.plan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;

public class PlanRecordDetailsRelaxPageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind.
   */
  private PlanRecordDetailsRelaxPageFragment target;

  @UiThread
  public PlanRecordDetailsRelaxPageFragment_ViewBinding(PlanRecordDetailsRelaxPageFragment target,
      View source) {
    this.target = target;

    target.relaxListView = Utils.findRequiredViewAsType(source, R.id.stretchList, "field 'relaxListView'", ListView.class);
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.optLayout = Utils.findRequiredView(source, R.id.opt_layout, "field 'optLayout'");
    target.relaxEditIcon = Utils.findRequiredView(source, R.id.stretch_edit_icon, "field 'relaxEditIcon'");
    target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
    target.add = Utils.findRequiredView(source, R.id.add, "field 'add'");
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanRecordDetailsRelaxPageFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaxListView = null;
    target.empty_layout = null;
    target.optLayout = null;
    target.relaxEditIcon = null;
    target.menu = null;
    target.add = null;
    target.count = null;
  }
}
