/*
 * Connects UserInfoActivity's annotated fields and click handler to its views. The constructor
 * looks up each view by id under the given root, stores it in the activity, and gives each of the
 * seven row layouts a debounced listener that calls getOpt. It keeps those row views so unbind can
 * detach their listeners and clear the activity's references. Binding must come before unbind, and
 * unbind may run only once.
 */
package com.taltalin.trainee.own.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null here marks the binding as already released.
   */
  private UserInfoActivity target;

  /**
   * Kept only so unbind can remove this row's click listener.
   */
  private View view2131624505;

  private View view2131624543;

  private View view2131624290;

  private View view2131624545;

  private View view2131624547;

  private View view2131624549;

  private View view2131624551;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The
    // description string names the field in that error.
    target.user_header = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'user_header'", ImageView.class);
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.jobEdit = Utils.findRequiredViewAsType(source, R.id.job_edit, "field 'jobEdit'", TextView.class);
    target.targetEdit = Utils.findRequiredViewAsType(source, R.id.target_edit, "field 'targetEdit'", TextView.class);
    target.intervalEdit = Utils.findRequiredViewAsType(source, R.id.interval_edit, "field 'intervalEdit'", TextView.class);
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens one popup.
    // Every row routes to getOpt, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.head_layout, "method 'getOpt'");
    view2131624505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'getOpt'");
    view2131624543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'getOpt'");
    view2131624290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_layout, "method 'getOpt'");
    view2131624545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.job_layout, "method 'getOpt'");
    view2131624547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.target_layout, "method 'getOpt'");
    view2131624549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interval_layout, "method 'getOpt'");
    view2131624551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOpt(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind a second time throws here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.user_header = null;
    target.name_edit = null;
    target.height = null;
    target.date = null;
    target.sex = null;
    target.jobEdit = null;
    target.targetEdit = null;
    target.intervalEdit = null;

    // Each row's listener is removed before its reference is dropped.
    view2131624505.setOnClickListener(null);
    view2131624505 = null;
    view2131624543.setOnClickListener(null);
    view2131624543 = null;
    view2131624290.setOnClickListener(null);
    view2131624290 = null;
    view2131624545.setOnClickListener(null);
    view2131624545 = null;
    view2131624547.setOnClickListener(null);
    view2131624547 = null;
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
    view2131624551.setOnClickListener(null);
    view2131624551 = null;
  }
}
