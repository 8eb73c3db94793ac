/*
 * Looks up the diet-record screen's views inside a root view, assigns them to DietRecordActivity's
 * fields and sends clicks on eight of them to the activity's single OnClick method. The
 * constructor does all lookups and listener wiring in one pass. unbind later nulls the activity's
 * view fields, detaches the eight listeners and drops the binding's own references. The private
 * View fields exist only so unbind can reach every view that got a listener, including submit and
 * close, which have no activity field. unbind works once; a second call finds target null and
 * throws.
 */
package com.taltalin.trainee.health.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tlf.basic.uikit.roundview.RoundLinearLayout;
import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.ui.view.MyListView;

/**
 * 饮食记录
 */
public class DietRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private DietRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the breakfast row; the other View
   * fields below serve the same purpose for their views.
   */
  private View rllBreakfastView;

  private View rllLunchView;

  private View rllDinnerView;

  private View rllSportView;

  private View tvAddDietView;

  private View tvContinueView;

  /**
   * The activity keeps no field for the submit view, so this reference is the only way unbind can
   * reach it to clear its listener; rtvCloseView is the same case.
   */
  private View rtvSubmitView;

  private View rtvCloseView;

  @UiThread
  public DietRecordActivity_ViewBinding(DietRecordActivity target) {
    // Searches the whole window through its decor view, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietRecordActivity_ViewBinding(final DietRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception instead of returning null when the id is absent;
    // the description string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.rll_breakfast, "field 'rll_breakfast' and method 'OnClick'");
    // castView checks that the found view really is a RoundLinearLayout, so a layout using another
    // type fails here rather than at a later use of the field.
    target.rll_breakfast = Utils.castView(view, R.id.rll_breakfast, "field 'rll_breakfast'", RoundLinearLayout.class);
    rllBreakfastView = view;
    // A debouncing listener ignores a click that arrives before the main thread has processed the
    // previous debounced click, so a fast double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so OnClick must tell them apart by the
        // view's id.
        target.OnClick(p0);
      }
    });
    target.tv_breakfast = Utils.findRequiredViewAsType(source, R.id.tv_breakfast, "field 'tv_breakfast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rll_lunch, "field 'rll_lunch' and method 'OnClick'");
    target.rll_lunch = Utils.castView(view, R.id.rll_lunch, "field 'rll_lunch'", RoundLinearLayout.class);
    rllLunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_lunch = Utils.findRequiredViewAsType(source, R.id.tv_lunch, "field 'tv_lunch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rll_dinner, "field 'rll_dinner' and method 'OnClick'");
    target.rll_dinner = Utils.castView(view, R.id.rll_dinner, "field 'rll_dinner'", RoundLinearLayout.class);
    rllDinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_dinner = Utils.findRequiredViewAsType(source, R.id.tv_dinner, "field 'tv_dinner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rll_sport, "field 'rll_sport' and method 'OnClick'");
    target.rll_sport = Utils.castView(view, R.id.rll_sport, "field 'rll_sport'", RoundLinearLayout.class);
    rllSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_sport = Utils.findRequiredViewAsType(source, R.id.tv_sport, "field 'tv_sport'", TextView.class);
    // These views are display-only: they get no listener and so need no View field for unbind.
    target.et_wantsay = Utils.findRequiredViewAsType(source, R.id.et_wantsay, "field 'et_wantsay'", EditText.class);
    target.mLvPhoto = Utils.findRequiredViewAsType(source, R.id.lv_photo, "field 'mLvPhoto'", GridView.class);
    target.tv_caneat = Utils.findRequiredViewAsType(source, R.id.tv_caneat, "field 'tv_caneat'", TextView.class);
    target.lv_diet = Utils.findRequiredViewAsType(source, R.id.lv_diet, "field 'lv_diet'", MyListView.class);
    target.lv_sport = Utils.findRequiredViewAsType(source, R.id.lv_sport, "field 'lv_sport'", MyListView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_diet, "field 'tv_add_diet' and method 'OnClick'");
    target.tv_add_diet = Utils.castView(view, R.id.tv_add_diet, "field 'tv_add_diet'", TextView.class);
    tvAddDietView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.iv_record_breakfast = Utils.findRequiredViewAsType(source, R.id.iv_record_breakfast, "field 'iv_record_breakfast'", ImageView.class);
    target.iv_record_lunch = Utils.findRequiredViewAsType(source, R.id.iv_record_lunch, "field 'iv_record_lunch'", ImageView.class);
    target.iv_record_dinner = Utils.findRequiredViewAsType(source, R.id.iv_record_dinner, "field 'iv_record_dinner'", ImageView.class);
    target.iv_record_sport = Utils.findRequiredViewAsType(source, R.id.iv_record_sport, "field 'iv_record_sport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tv_continue' and method 'OnClick'");
    target.tv_continue = Utils.castView(view, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Submit is looked up only to attach its listener; the description names just the method
    // because no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rtv_submit, "method 'OnClick'");
    rtvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_close, "method 'OnClick'");
    rtvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DietRecordActivity target = this.target;
    // Guards against a second unbind, which would otherwise run setOnClickListener on the
    // already-nulled View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later unbind call hits the check above.
    this.target = null;

    // After this point the activity must not use these view fields; each is null until a new
    // binding runs.
    target.rll_breakfast = null;
    target.tv_breakfast = null;
    target.rll_lunch = null;
    target.tv_lunch = null;
    target.rll_dinner = null;
    target.tv_dinner = null;
    target.rll_sport = null;
    target.tv_sport = null;
    target.et_wantsay = null;
    target.mLvPhoto = null;
    target.tv_caneat = null;
    target.lv_diet = null;
    target.lv_sport = null;
    target.ll_tab = null;
    target.tv_add_diet = null;
    target.ll_empty = null;
    target.iv_record_breakfast = null;
    target.iv_record_lunch = null;
    target.iv_record_dinner = null;
    target.iv_record_sport = null;
    target.tv_continue = null;

    // Removing each listener drops the anonymous class that captures target, so a view that
    // outlives the binding no longer keeps the activity reachable.
    rllBreakfastView.setOnClickListener(null);
    rllBreakfastView = null;
    rllLunchView.setOnClickListener(null);
    rllLunchView = null;
    rllDinnerView.setOnClickListener(null);
    rllDinnerView = null;
    rllSportView.setOnClickListener(null);
    rllSportView = null;
    tvAddDietView.setOnClickListener(null);
    tvAddDietView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
    rtvCloseView.setOnClickListener(null);
    rtvCloseView = null;
  }
}
