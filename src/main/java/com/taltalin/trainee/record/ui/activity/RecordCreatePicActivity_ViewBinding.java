/*
 * Butter Knife binding for RecordCreatePicActivity. It finds the required AnimatorLine with id al
 * in the root view, which defaults to the window's decor view, and stores it in the activity.
 * unbind() clears that field and the binding's reference.
 */
package com.taltalin.trainee.record.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.view.AnimatorLine;

public class RecordCreatePicActivity_ViewBinding implements Unbinder {
  private RecordCreatePicActivity target;

  @UiThread
  public RecordCreatePicActivity_ViewBinding(RecordCreatePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordCreatePicActivity_ViewBinding(RecordCreatePicActivity target, View source) {
    this.target = target;

    target.al = Utils.findRequiredViewAsType(source, R.id.al, "field 'al'", AnimatorLine.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordCreatePicActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al = null;
  }
}
