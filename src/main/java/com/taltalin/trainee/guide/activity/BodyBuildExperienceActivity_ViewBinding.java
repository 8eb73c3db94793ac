/*
 * Binds the fields and click handlers of BodyBuildExperienceActivity to views found by id under a
 * root view, and releases them in unbind. Each of the six option cards, the back bar and the next
 * button gets a DebouncingOnClickListener. The listener forwards the clicked view to
 * target.onClick, which switches on its id. The listened-to views are kept in this object's own
 * fields so unbind can detach their listeners. The back bar and next button are held only here.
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

public class BodyBuildExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private BodyBuildExperienceActivity target;

  /**
   * Each of these holds a view that received a click listener, kept solely so unbind can remove it
   * again.
   */
  private View view2131624250;
  private View view2131624254;
  private View view2131624258;
  private View view2131624262;
  private View view2131624266;
  private View view2131624270;
  private View view2131624110;
  private View view2131624274;

  @UiThread
  public BodyBuildExperienceActivity_ViewBinding(BodyBuildExperienceActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds the views after the
    // activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyBuildExperienceActivity_ViewBinding(final BodyBuildExperienceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'onClick'");
    // castView checks the found view against RoundRelativeLayout, so a layout with a different
    // widget type fails here instead of at a later field access.
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", RoundRelativeLayout.class);
    view2131624250 = view;
    // Debouncing drops repeat clicks that arrive before the first one has been handled, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and type check for views that only need a field and
    // no listener.
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_sub1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_1, "field 'tv_sub1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'onClick'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", RoundRelativeLayout.class);
    view2131624254 = view;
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
    target.ll_3 = Utils.castView(view, R.id.ll_3, "field 'll_3'", RoundRelativeLayout.class);
    view2131624258 = view;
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
    target.ll_4 = Utils.castView(view, R.id.ll_4, "field 'll_4'", RoundRelativeLayout.class);
    view2131624262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_sub4 = Utils.findRequiredViewAsType(source, R.id.tv_sub_4, "field 'tv_sub4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_5, "field 'll_5' and method 'onClick'");
    target.ll_5 = Utils.castView(view, R.id.ll_5, "field 'll_5'", RoundRelativeLayout.class);
    view2131624266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", ImageView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_sub5 = Utils.findRequiredViewAsType(source, R.id.tv_sub_5, "field 'tv_sub5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_6, "field 'll_6' and method 'onClick'");
    target.ll_6 = Utils.castView(view, R.id.ll_6, "field 'll_6'", RoundRelativeLayout.class);
    view2131624270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", ImageView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_sub6 = Utils.findRequiredViewAsType(source, R.id.tv_sub_6, "field 'tv_sub6'", TextView.class);
    // The back bar and next button are bound only for their clicks, so no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.actionbar_back_layout, "method 'onClick'");
    view2131624110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view2131624274 = view;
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
    // A second call throws; target is cleared first so that any later call sees the bindings as
    // gone.
    BodyBuildExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views, so touching them after
    // unbind hits null.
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
    target.ll_5 = null;
    target.iv_5 = null;
    target.tv_5 = null;
    target.tv_sub5 = null;
    target.ll_6 = null;
    target.iv_6 = null;
    target.tv_6 = null;
    target.tv_sub6 = null;

    // Removing each stored view's listener breaks the path from the view back to the activity
    // through target.
    view2131624250.setOnClickListener(null);
    view2131624250 = null;
    view2131624254.setOnClickListener(null);
    view2131624254 = null;
    view2131624258.setOnClickListener(null);
    view2131624258 = null;
    view2131624262.setOnClickListener(null);
    view2131624262 = null;
    view2131624266.setOnClickListener(null);
    view2131624266 = null;
    view2131624270.setOnClickListener(null);
    view2131624270 = null;
    view2131624110.setOnClickListener(null);
    view2131624110 = null;
    view2131624274.setOnClickListener(null);
    view2131624274 = null;
  }
}
