/*
 * Butter Knife view binding for CaptureActivity. The constructor finds the camera frame, the front
 * and profile labels and images, and the capture and back buttons inside the given root view. It
 * assigns them to the activity's fields and sends clicks on all four clickable views to onCapture
 * through debouncing listeners. Each lookup is required and throws if the id is absent. unbind()
 * reverses all of this and may run only once.
 */
package com.taltalin.trainee.record.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  /**
   * These views are kept so unbind() can remove their listeners; iv_capture and iv_back have no
   * activity field of their own.
   */
  private View tvFrontView;
  private View tvProfileView;
  private View ivCaptureView;
  private View ivBackView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Uses the window's decor view as root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.fl_camera = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'fl_camera'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_front, "field 'tv_front' and method 'onCapture'");
    target.tv_front = Utils.castView(view, R.id.tv_front, "field 'tv_front'", TextView.class);
    tvFrontView = view;
    // The same onCapture receives all four views, so it must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCapture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile, "field 'tv_profile' and method 'onCapture'");
    target.tv_profile = Utils.castView(view, R.id.tv_profile, "field 'tv_profile'", TextView.class);
    tvProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCapture(p0);
      }
    });
    target.iv_front = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'iv_front'", ImageView.class);
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_capture, "method 'onCapture'");
    ivCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCapture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onCapture'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCapture(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_camera = null;
    target.tv_front = null;
    target.tv_profile = null;
    target.iv_front = null;
    target.iv_profile = null;

    // Clearing the listeners drops the anonymous classes that hold the activity.
    tvFrontView.setOnClickListener(null);
    tvFrontView = null;
    tvProfileView.setOnClickListener(null);
    tvProfileView = null;
    ivCaptureView.setOnClickListener(null);
    ivCaptureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
