/*
 * Connects TrainerPageFragment to its layout: the constructor finds each required view in the
 * source view, stores it in the fragment's fields and sends clicks on six views to the fragment's
 * onClick. The clickable views are also kept here, so that unbind can detach their listeners and
 * then null every field it set on the fragment. The constructor must run before the fragment
 * touches these fields, and unbind may run only once.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.view.PileLayout;

public class TrainerPageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private TrainerPageFragment target;

  /**
   * Each of these six fields holds one view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131624779;

  private View view2131624782;

  private View view2131624785;

  private View view2131624788;

  private View view2131624778;

  private View view2131624777;

  /**
   * Binding order follows the layout fields; a missing id or a view of the wrong type makes Butter
   * Knife throw, so the layout must contain every id used here.
   */
  @UiThread
  public TrainerPageFragment_ViewBinding(final TrainerPageFragment target, View source) {
    this.target = target;

    View view;
    // The view found under this id is cast to PileLayout before it is stored.
    target.pl = Utils.findRequiredViewAsType(source, R.id.pl, "field 'pl'", PileLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The view is found once and then cast, because the same view both fills a field and takes a
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_znpx, "field 'rl_znpx' and method 'onClick'");
    target.rl_znpx = Utils.castView(view, R.id.rl_znpx, "field 'rl_znpx'", RelativeLayout.class);
    view2131624779 = view;
    // The debouncing listener drops a second click that comes close after the first, so one tap
    // cannot start onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_znpx = Utils.findRequiredViewAsType(source, R.id.tv_znpx, "field 'tv_znpx'", TextView.class);
    target.v_znpx = Utils.findRequiredView(source, R.id.v_znpx, "field 'v_znpx'");
    view = Utils.findRequiredView(source, R.id.rl_jlzj, "field 'rl_jlzj' and method 'onClick'");
    target.rl_jlzj = Utils.castView(view, R.id.rl_jlzj, "field 'rl_jlzj'", RelativeLayout.class);
    view2131624782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_jlzj = Utils.findRequiredViewAsType(source, R.id.tv_jlzj, "field 'tv_jlzj'", TextView.class);
    target.v_jlzj = Utils.findRequiredView(source, R.id.v_jlzj, "field 'v_jlzj'");
    view = Utils.findRequiredView(source, R.id.rl_rqzg, "field 'rl_rqzg' and method 'onClick'");
    target.rl_rqzg = Utils.castView(view, R.id.rl_rqzg, "field 'rl_rqzg'", RelativeLayout.class);
    view2131624785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_rqzg = Utils.findRequiredViewAsType(source, R.id.tv_rqzg, "field 'tv_rqzg'", TextView.class);
    target.v_rqzg = Utils.findRequiredView(source, R.id.v_rqzg, "field 'v_rqzg'");
    // The last three clickable views get listeners only; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    view2131624788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_trainer, "method 'onClick'");
    view2131624778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gym, "method 'onClick'");
    view2131624777 = view;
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
    // The target is copied to a local variable and the field cleared first, so a second call fails
    // at the null check and does not clear anything twice.
    TrainerPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pl = null;
    target.viewPager = null;
    target.rl_znpx = null;
    target.tv_znpx = null;
    target.v_znpx = null;
    target.rl_jlzj = null;
    target.tv_jlzj = null;
    target.v_jlzj = null;
    target.rl_rqzg = null;
    target.tv_rqzg = null;
    target.v_rqzg = null;

    // Listeners are removed here as well, so the views no longer reach the fragment through
    // onClick.
    view2131624779.setOnClickListener(null);
    view2131624779 = null;
    view2131624782.setOnClickListener(null);
    view2131624782 = null;
    view2131624785.setOnClickListener(null);
    view2131624785 = null;
    view2131624788.setOnClickListener(null);
    view2131624788 = null;
    view2131624778.setOnClickListener(null);
    view2131624778 = null;
    view2131624777.setOnClickListener(null);
    view2131624777 = null;
  }
}
