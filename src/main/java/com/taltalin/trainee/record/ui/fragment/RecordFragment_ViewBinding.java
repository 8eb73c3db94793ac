/*
 * Binds each view field of RecordFragment by looking up its id in the source view, and routes taps
 * on four views to the fragment's onClick. The four clickable views are kept in fields so unbind
 * can later detach their listeners. unbind nulls the fragment's view fields, removes those
 * listeners and clears target; a second call throws.
 */
package com.taltalin.trainee.record.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.view.SweepGradientCircleProgressBar;
import com.taltalin.trainee.record.ui.view.MyScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value marks bindings that have already been released.
   */
  private RecordFragment target;

  /**
   * Kept only so unbind can remove the listeners these views hold.
   */
  private View ivShareView;
  private View tvRecordweightView;
  private View tvSetnewView;
  private View tvCreatepicView;

  @UiThread
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or has the wrong type makes the lookup throw, so the layout must
    // contain every one of these ids.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SweepGradientCircleProgressBar.class);
    target.tv_current_weight = Utils.findRequiredViewAsType(source, R.id.tv_current_weight, "field 'tv_current_weight'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_brandnew_weight = Utils.findRequiredViewAsType(source, R.id.tv_brandnew_weight, "field 'tv_brandnew_weight'", TextView.class);
    target.tv_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tv_target_weight'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.tv_week_weight = Utils.findRequiredViewAsType(source, R.id.tv_week_weight, "field 'tv_week_weight'", TextView.class);
    target.tv_round_target = Utils.findRequiredViewAsType(source, R.id.tv_round_target, "field 'tv_round_target'", TextView.class);
    target.tv_subtracted_weigth = Utils.findRequiredViewAsType(source, R.id.tv_subtracted_weigth, "field 'tv_subtracted_weigth'", TextView.class);
    target.tv_brandnew_date = Utils.findRequiredViewAsType(source, R.id.tv_brandnew_date, "field 'tv_brandnew_date'", TextView.class);
    target.tv_brandnew_day = Utils.findRequiredViewAsType(source, R.id.tv_brandnew_day, "field 'tv_brandnew_day'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    // iv_share is both a field and a click source, so it is found once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    // The debouncing listener ignores taps that arrive in quick succession, then passes the tapped
    // view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", MyScrollView.class);
    target.actionBarView = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionBarView'", TextView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    // These three views are bound only for clicks; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.tv_recordweight, "method 'onClick'");
    tvRecordweightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setnew, "method 'onClick'");
    tvSetnewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_createpic, "method 'onClick'");
    tvCreatepicView = view;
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
    RecordFragment target = this.target;
    // Calling unbind twice fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.tv_current_weight = null;
    target.tv_start_date = null;
    target.tv_brandnew_weight = null;
    target.tv_target_weight = null;
    target.tv_end_date = null;
    target.tv_week_weight = null;
    target.tv_round_target = null;
    target.tv_subtracted_weigth = null;
    target.tv_brandnew_date = null;
    target.tv_brandnew_day = null;
    target.viewpager = null;
    target.ll_share = null;
    target.iv_share = null;
    target.magicIndicator = null;
    target.scrollView = null;
    target.actionBarView = null;
    target.ll_head = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes that capture target.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvRecordweightView.setOnClickListener(null);
    tvRecordweightView = null;
    tvSetnewView.setOnClickListener(null);
    tvSetnewView = null;
    tvCreatepicView.setOnClickListener(null);
    tvCreatepicView = null;
  }
}
