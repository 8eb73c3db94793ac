/*
 * Links BodyBuildGoblActivity's annotated fields and its onClick handler to the views of its
 * layout, and can undo that link. The constructor finds each required view under a root view and
 * stores it in the activity's field. It also gives the eleven clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. Those clickable views are kept in
 * this object's own fields so that unbind, which may succeed only once, can clear every listener
 * and null every activity field set here.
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

import com.tlf.basic.uikit.roundview.RoundRelativeLayout;
import com.taltalin.trainee.R;

public class BodyBuildGoblActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BodyBuildGoblActivity target;

  /**
   * Own references to the clickable views, so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View ll1View;
  private View ll2View;
  private View ll3View;
  private View ll4View;
  private View ll5View;
  private View ll6View;
  private View ll7View;
  private View ll8View;
  private View ll9View;
  /**
   * The back and next views have no field on the activity, so these are the only references to
   * them kept here.
   */
  private View actionbarBackLayoutView;
  private View tvNextView;

  /**
   * Uses the window's decor view as the root, so IDs are searched across the whole window;
   * setContentView must already have run, as onCreate does before binding.
   */
  @UiThread
  public BodyBuildGoblActivity_ViewBinding(BodyBuildGoblActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyBuildGoblActivity_ViewBinding(final BodyBuildGoblActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view and copied into its matching field
    // before being overwritten.
    View view;
    // findRequiredView throws, quoting the description text, when the ID is absent, so a layout
    // missing any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'onClick'");
    // castView checks that the already-found view is a RoundRelativeLayout instead of looking it
    // up a second time.
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", RoundRelativeLayout.class);
    ll1View = view;
    // ButterKnife's debouncing listener ignores further clicks, on any view using such a listener,
    // until a runnable it posts to the main thread has run, so quick double taps reach onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, and onClick tells the options apart by its ID.
        target.onClick(p0);
      }
    });
    // Icons and labels are only looked up and type-checked, with no listener attached.
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'onClick'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", RoundRelativeLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll_3' and method 'onClick'");
    target.ll_3 = Utils.castView(view, R.id.ll_3, "field 'll_3'", RoundRelativeLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_4, "field 'll_4' and method 'onClick'");
    target.ll_4 = Utils.castView(view, R.id.ll_4, "field 'll_4'", RoundRelativeLayout.class);
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_5, "field 'll_5' and method 'onClick'");
    target.ll_5 = Utils.castView(view, R.id.ll_5, "field 'll_5'", RoundRelativeLayout.class);
    ll5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", ImageView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_6, "field 'll_6' and method 'onClick'");
    target.ll_6 = Utils.castView(view, R.id.ll_6, "field 'll_6'", RoundRelativeLayout.class);
    ll6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", ImageView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_7, "field 'll_7' and method 'onClick'");
    target.ll_7 = Utils.castView(view, R.id.ll_7, "field 'll_7'", RoundRelativeLayout.class);
    ll7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'iv_7'", ImageView.class);
    target.tv_7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv_7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_8, "field 'll_8' and method 'onClick'");
    target.ll_8 = Utils.castView(view, R.id.ll_8, "field 'll_8'", RoundRelativeLayout.class);
    ll8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_8 = Utils.findRequiredViewAsType(source, R.id.iv_8, "field 'iv_8'", ImageView.class);
    target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_9, "field 'll_9' and method 'onClick'");
    target.ll_9 = Utils.castView(view, R.id.ll_9, "field 'll_9'", RoundRelativeLayout.class);
    ll9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_9 = Utils.findRequiredViewAsType(source, R.id.iv_9, "field 'iv_9'", ImageView.class);
    target.tv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv_9'", TextView.class);
    // The back layout is bound only for its click, so its description names the method alone.
    view = Utils.findRequiredView(source, R.id.actionbar_back_layout, "method 'onClick'");
    actionbarBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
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
    BodyBuildGoblActivity target = this.target;
    // A second call finds target already null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so change or any other code using them
    // would fail.
    target.ll_1 = null;
    target.iv_1 = null;
    target.tv_1 = null;
    target.ll_2 = null;
    target.iv_2 = null;
    target.tv_2 = null;
    target.ll_3 = null;
    target.iv_3 = null;
    target.tv_3 = null;
    target.ll_4 = null;
    target.iv_4 = null;
    target.tv_4 = null;
    target.ll_5 = null;
    target.iv_5 = null;
    target.tv_5 = null;
    target.ll_6 = null;
    target.iv_6 = null;
    target.tv_6 = null;
    target.ll_7 = null;
    target.iv_7 = null;
    target.tv_7 = null;
    target.ll_8 = null;
    target.iv_8 = null;
    target.tv_8 = null;
    target.ll_9 = null;
    target.iv_9 = null;
    target.tv_9 = null;

    // Each listener captured target, so removing the listeners stops the views from keeping the
    // activity reachable through them.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    ll5View.setOnClickListener(null);
    ll5View = null;
    ll6View.setOnClickListener(null);
    ll6View = null;
    ll7View.setOnClickListener(null);
    ll7View = null;
    ll8View.setOnClickListener(null);
    ll8View = null;
    ll9View.setOnClickListener(null);
    ll9View = null;
    actionbarBackLayoutView.setOnClickListener(null);
    actionbarBackLayoutView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
