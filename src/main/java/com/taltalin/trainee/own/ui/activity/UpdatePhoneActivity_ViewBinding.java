/*
 * Wires UpdatePhoneActivity to its views under a root view. It looks up the phone field, the code
 * field and the code button, and gives the button, the close view and the login view debouncing
 * listeners that forward to getValidateCode, close and login. The three clicked views are kept in
 * fields so that unbind can detach their listeners. unbind also clears the activity's fields and
 * works only once per binding.
 */
package com.taltalin.trainee.own.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.taltalin.trainee.R;
import com.taltalin.uikit.eidtview.MClearEditText;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View view2131624517;

  private View view2131624511;

  private View view2131624519;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Uses the window's decor view as the root, so it must be called after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws; the quoted description names the field in
    // that error.
    target.phone = Utils.findRequiredViewAsType(source, R.id.user_account_edit, "field 'phone'", MClearEditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.versioncode_edit, "field 'code'", MClearEditText.class);
    // One lookup serves both the codeBtn field and its click method.
    view = Utils.findRequiredView(source, R.id.get_validate_code, "field 'codeBtn' and method 'getValidateCode'");
    target.codeBtn = Utils.castView(view, R.id.get_validate_code, "field 'codeBtn'", RoundTextView.class);
    view2131624517 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getValidateCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131624511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    view2131624519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // A second unbind throws instead of clearing the same fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.codeBtn = null;

    // Removing the listeners stops the views from holding on to the target after unbinding.
    view2131624517.setOnClickListener(null);
    view2131624517 = null;
    view2131624511.setOnClickListener(null);
    view2131624511 = null;
    view2131624519.setOnClickListener(null);
    view2131624519 = null;
  }
}
