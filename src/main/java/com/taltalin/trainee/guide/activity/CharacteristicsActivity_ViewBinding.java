/*
 * Connects CharacteristicsActivity's annotated fields to views found in a layout, and routes
 * clicks on the four tiles, the back area and the next button to the activity's onClick. The
 * constructor looks up each required id, type-checks and assigns it, and keeps every view that got
 * a click listener in a field. unbind() later nulls the activity's fields and detaches those
 * listeners. Each constructed binding can be unbound exactly once.
 */
package com.taltalin.trainee.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tlf.basic.uikit.roundview.RoundLinearLayout;
import com.taltalin.trainee.R;

public class CharacteristicsActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being filled in. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private CharacteristicsActivity target;

  /**
   * These fields keep the views that received click listeners so unbind can remove the listeners.
   * The image and text views have no listener and need no such field.
   */
  private View ll1View;
  private View ll2View;
  private View ll3View;
  private View ll4View;
  private View backView;
  private View nextView;

  @UiThread
  public CharacteristicsActivity_ViewBinding(CharacteristicsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharacteristicsActivity_ViewBinding(final CharacteristicsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or has the wrong
    // type. findRequiredView fails rather than returning null.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'onClick'");
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", RoundLinearLayout.class);
    ll1View = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, which
    // forwards the clicked view to the activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_sub1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_1, "field 'tv_sub1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'onClick'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", RoundLinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_sub2 = Utils.findRequiredViewAsType(source, R.id.tv_sub_2, "field 'tv_sub2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll_3' and method 'onClick'");
    target.ll_3 = Utils.castView(view, R.id.ll_3, "field 'll_3'", RoundLinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_sub3 = Utils.findRequiredViewAsType(source, R.id.tv_sub_3, "field 'tv_sub3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_4, "field 'll_4' and method 'onClick'");
    target.ll_4 = Utils.castView(view, R.id.ll_4, "field 'll_4'", RoundLinearLayout.class);
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_sub4 = Utils.findRequiredViewAsType(source, R.id.tv_sub_4, "field 'tv_sub4'", TextView.class);
    // The back area and next button are looked up only to attach listeners. The activity has no
    // fields for them, so no cast is done.
    view = Utils.findRequiredView(source, R.id.actionbar_back_layout, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    nextView = view;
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
    CharacteristicsActivity target = this.target;
    // A second call throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree once bindings are
    // cleared.
    target.ll_1 = null;
    target.iv_1 = null;
    target.tv_1 = null;
    target.tv_sub1 = null;
    target.ll_2 = null;
    target.iv_2 = null;
    target.tv_2 = null;
    target.tv_sub2 = null;
    target.ll_3 = null;
    target.iv_3 = null;
    target.tv_3 = null;
    target.tv_sub3 = null;
    target.ll_4 = null;
    target.iv_4 = null;
    target.tv_4 = null;
    target.tv_sub4 = null;

    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners hold through target.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
