/*
 * Connects GymFragment to the view it inflated. It finds eight views by id and stores them in the
 * fragment's fields, and it sends clicks on ll_all_trainer and ll_address to the fragment's
 * onClick. The fragment keeps the returned Unbinder and calls unbind in onDestroyView. unbind sets
 * those fields and both listeners to null and throws if it is called twice.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.view.PileLayout;
import com.taltalin.trainee.schedule.ui.view.MyListView;

public class GymFragment_ViewBinding implements Unbinder {
  private GymFragment target;

  private View view2131624313;

  private View view2131624310;

  @UiThread
  public GymFragment_ViewBinding(final GymFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, so gym_fragment must
    // contain all eight views.
    target.tv_gym_name = Utils.findRequiredViewAsType(source, R.id.tv_gym_name, "field 'tv_gym_name'", TextView.class);
    target.tv_gym_address = Utils.findRequiredViewAsType(source, R.id.tv_gym_address, "field 'tv_gym_address'", TextView.class);
    target.tv_gym_distance = Utils.findRequiredViewAsType(source, R.id.tv_gym_distance, "field 'tv_gym_distance'", TextView.class);
    target.tv_trainer_count = Utils.findRequiredViewAsType(source, R.id.tv_trainer_count, "field 'tv_trainer_count'", TextView.class);
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pl, "field 'pileLayout'", PileLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", FrameLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    // Both rows go to the same onClick, which tells them apart by view id. This is why the two
    // views are kept in separate fields.
    view = Utils.findRequiredView(source, R.id.ll_all_trainer, "method 'onClick'");
    view2131624313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view2131624310 = view;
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
    GymFragment target = this.target;
    // A second unbind fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the fragment detect, through its own unbinder check, that
    // its views are no longer usable.
    target.tv_gym_name = null;
    target.tv_gym_address = null;
    target.tv_gym_distance = null;
    target.tv_trainer_count = null;
    target.pileLayout = null;
    target.listView = null;
    target.empty_layout = null;
    target.gridView = null;

    // Removing both listeners stops the old views from holding a reference to the fragment.
    view2131624313.setOnClickListener(null);
    view2131624313 = null;
    view2131624310.setOnClickListener(null);
    view2131624310 = null;
  }
}
