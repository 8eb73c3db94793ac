/*
 * Wires TestThreeActivity's height and weight rulers and their labels, and forwards clicks on next
 * and back to the activity's onClick. The two clickable views are kept so unbind() can remove
 * their listeners and drop every reference to the activity.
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

public class TestThreeActivity_ViewBinding implements Unbinder {
  private TestThreeActivity target;

  private View tvNextView;

  private View llBackView;

  @UiThread
  public TestThreeActivity_ViewBinding(TestThreeActivity target) {
    // The decor view serves as the search root, which works because onCreate sets the content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestThreeActivity_ViewBinding(final TestThreeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw at bind time, with the field
    // named in the message.
    target.rv_weight = Utils.findRequiredViewAsType(source, R.id.rv_weight, "field 'rv_weight'", RulerView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.rv_height = Utils.findRequiredViewAsType(source, R.id.rv_height, "field 'rv_height'", RulerView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    // Debounced, so a fast second tap before the next frame is ignored and step four is not opened
    // twice.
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
    TestThreeActivity target = this.target;
    // Calling unbind again after the target is cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_weight = null;
    target.tv_weight = null;
    target.rv_height = null;
    target.tv_height = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
