/*
 * Connects ActionDetailsActivity's annotated fields to views found by id under a root view and
 * routes clicks on download_layout and opt_layout to getValidateCode and getOptLayout. unbind
 * reverses all of it and may run only once.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tlf.basic.uikit.linearlistview.LinearListView;
import com.taltalin.trainee.R;

public class ActionDetailsActivity_ViewBinding implements Unbinder {
  private ActionDetailsActivity target;

  /**
   * The two clickable views are kept here so unbind can clear their listeners.
   */
  private View view2131624594;

  private View view2131624596;

  @UiThread
  public ActionDetailsActivity_ViewBinding(ActionDetailsActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionDetailsActivity_ViewBinding(final ActionDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.download_layout, "field 'download_layout' and method 'getValidateCode'");
    target.download_layout = view;
    view2131624594 = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getValidateCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.opt_layout, "field 'opt_layout' and method 'getOptLayout'");
    target.opt_layout = view;
    view2131624596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOptLayout(p0);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", LinearListView.class);
    target.action_name = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'action_name'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionDetailsActivity target = this.target;
    // A second unbind throws instead of failing on the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download = null;
    target.download_layout = null;
    target.opt_layout = null;
    target.videoView = null;
    target.listView = null;
    target.action_name = null;
    target.iv_pic = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    view2131624594.setOnClickListener(null);
    view2131624594 = null;
    view2131624596.setOnClickListener(null);
    view2131624596 = null;
  }
}
