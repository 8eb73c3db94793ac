/*
 * Finds the report screen's views inside a root view, stores fifteen of them into
 * HealthReportActivity's fields and connects six clickable ones to its onClick. Display-only views
 * are fetched with a typed lookup. Clickable views are found first, their listener set, and the
 * view kept in a private field so unbind can detach it later. ll_back, ll_bmi, ll_bodyage,
 * ll_bodyfat and ll_share get listeners but no activity field. unbind clears the fields and
 * listeners once; calling it again throws.
 */
package com.taltalin.trainee.health.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.view.ColorfulProgressBar;
import com.taltalin.trainee.health.ui.view.RadarChart;

/**
 * 身体评估结果
 */
public class HealthReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, and that null marks the binding as already
   * cleared.
   */
  private HealthReportActivity target;

  /**
   * These View fields are held only so unbind can remove the listeners set on them.
   */
  private View rtvTestAgainView;

  private View llBackView;

  private View llBmiView;

  private View llBodyageView;

  private View llBodyfatView;

  private View llShareView;

  @UiThread
  public HealthReportActivity_ViewBinding(HealthReportActivity target) {
    // Searching from the decor view covers the whole window; setContentView must have run first or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthReportActivity_ViewBinding(final HealthReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class, failing with an error that
    // names the field when either step fails.
    target.cpb = Utils.findRequiredViewAsType(source, R.id.cpb, "field 'cpb'", ColorfulProgressBar.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareview, "field 'shareView'", LinearLayout.class);
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radarchart, "field 'radarChart'", RadarChart.class);
    target.tv_bodyfat = Utils.findRequiredViewAsType(source, R.id.tv_bodyfat, "field 'tv_bodyfat'", TextView.class);
    target.tv_bodyage = Utils.findRequiredViewAsType(source, R.id.tv_bodyage, "field 'tv_bodyage'", TextView.class);
    target.tv_bmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tv_bmi'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_somatotype = Utils.findRequiredViewAsType(source, R.id.tv_somatotype, "field 'tv_somatotype'", TextView.class);
    target.tv_eat_hot = Utils.findRequiredViewAsType(source, R.id.tv_eat_hot, "field 'tv_eat_hot'", TextView.class);
    target.tv_rang_hot = Utils.findRequiredViewAsType(source, R.id.tv_rang_hot, "field 'tv_rang_hot'", TextView.class);
    // rtv_test_again is both stored in the activity and given a listener, so it is fetched untyped
    // first and then cast, letting one lookup serve both uses.
    view = Utils.findRequiredView(source, R.id.rtv_test_again, "field 'rtv_test_again' and method 'onClick'");
    target.rtv_test_again = Utils.castView(view, R.id.rtv_test_again, "field 'rtv_test_again'", RoundTextView.class);
    rtvTestAgainView = view;
    // Debounced, so a second tap landing before the main thread has handled the first one is
    // ignored and onClick runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_rang_weight = Utils.findRequiredViewAsType(source, R.id.tv_rang_weight, "field 'tv_rang_weight'", TextView.class);
    target.tv_rang_age = Utils.findRequiredViewAsType(source, R.id.tv_rang_age, "field 'tv_rang_age'", TextView.class);
    target.tv_heartfat = Utils.findRequiredViewAsType(source, R.id.tv_heartfat, "field 'tv_heartfat'", TextView.class);
    // Back, BMI, body-age, body-fat and share rows are bound only for clicks; the activity keeps
    // no field for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bmi, "method 'onClick'");
    llBmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bodyage, "method 'onClick'");
    llBodyageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bodyfat, "method 'onClick'");
    llBodyfatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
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
    HealthReportActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on already-nulled View
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so code reading them after unbind fails.
    target.cpb = null;
    target.shareView = null;
    target.radarChart = null;
    target.tv_bodyfat = null;
    target.tv_bodyage = null;
    target.tv_bmi = null;
    target.tv_level = null;
    target.iv_level = null;
    target.tv_somatotype = null;
    target.tv_eat_hot = null;
    target.tv_rang_hot = null;
    target.rtv_test_again = null;
    target.tv_rang_weight = null;
    target.tv_rang_age = null;
    target.tv_heartfat = null;

    // Clearing each listener releases the anonymous class that captures target, so views that
    // outlive the binding no longer keep the activity reachable.
    rtvTestAgainView.setOnClickListener(null);
    rtvTestAgainView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llBmiView.setOnClickListener(null);
    llBmiView = null;
    llBodyageView.setOnClickListener(null);
    llBodyageView = null;
    llBodyfatView.setOnClickListener(null);
    llBodyfatView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
