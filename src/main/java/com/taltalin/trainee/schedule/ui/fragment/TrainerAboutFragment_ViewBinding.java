/*
 * Connects TrainerAboutFragment's annotated fields and its click handler to the inflated layout.
 * The constructor looks up each view by id, checks its type, and assigns it to the fragment.
 * tv_address and tv_share also get listeners that forward clicks to the fragment's onClick. unbind
 * undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.ui.view.MyListView;

public class TrainerAboutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second call is detected.
   */
  private TrainerAboutFragment target;

  /**
   * Kept only so that unbind can remove the click listeners later.
   */
  private View tvAddressView;
  private View tvShareView;

  @UiThread
  public TrainerAboutFragment_ViewBinding(final TrainerAboutFragment target, View source) {
    this.target = target;

    View view;
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_introduction, "field 'listview'", MyListView.class);
    target.vividListView = Utils.findRequiredViewAsType(source, R.id.vivid_gridview, "field 'vividListView'", MyListView.class);
    target.awardListView = Utils.findRequiredViewAsType(source, R.id.award_gridview, "field 'awardListView'", MyListView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    // tv_address is both a field and a click source, so it is looked up once and cast separately.
    // The description string names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_erweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'iv_erweima'", ImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_vivid = Utils.findRequiredViewAsType(source, R.id.iv_vivid, "field 'iv_vivid'", ImageView.class);
    target.shareview = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareview'", LinearLayout.class);
    target.iv_award = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'iv_award'", ImageView.class);
    // tv_share is not a fragment field; the view is found only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    // The debouncing listener filters quick repeated clicks before it calls the fragment's
    // onClick.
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
    TrainerAboutFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user = null;
    target.listview = null;
    target.vividListView = null;
    target.awardListView = null;
    target.tv_name = null;
    target.tv_telephone = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_address = null;
    target.iv_erweima = null;
    target.iv_sex = null;
    target.iv_vivid = null;
    target.shareview = null;
    target.iv_award = null;

    // Removing the listeners drops their references to the fragment along with the stored views.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
