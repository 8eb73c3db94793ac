/*
 * Binds TestFourActivity's two rulers and two labels from its layout and routes taps on next and
 * back to its onClick; unbind() reverses all of it. It keeps the target and both clickable views
 * so unbind can detach their listeners.
 */
package com.taltalin.trainee.test.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.zkk.view.rulerview.RulerView;

public class TestFourActivity_ViewBinding implements Unbinder {
  private TestFourActivity target;

  private View tvNextView;

  private View llBackView;

  @UiThread
  public TestFourActivity_ViewBinding(TestFourActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestFourActivity_ViewBinding(final TestFourActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted name labels
    // that error.
    target.rv_target = Utils.findRequiredViewAsType(source, R.id.rv_target, "field 'rv_target'", RulerView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.rv_week = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rv_week'", RulerView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    // The debouncing wrapper drops a repeat click that arrives before the next frame, so a double
    // tap on next does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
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
    TestFourActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_target = null;
    target.tv_target = null;
    target.rv_week = null;
    target.tv_week = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
