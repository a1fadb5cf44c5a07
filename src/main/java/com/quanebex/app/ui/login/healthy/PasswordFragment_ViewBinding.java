/*
 * Binds a PasswordFragment's email input field and sends taps on the reset-password view to
 * onReset(). The constructor keeps the clicked view in resetView so that unbind() can detach its
 * listener. unbind() may run only once.
 */
package com.quanebex.app.ui.login.healthy;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class PasswordFragment_ViewBinding implements Unbinder {
  private PasswordFragment target;

  private View resetView;

  @UiThread
  public PasswordFragment_ViewBinding(final PasswordFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if email_input is missing or is not a
    // TextInputEditText.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password, "method 'onReset'");
    resetView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable task, posted to
    // the main thread, has run. A quick double tap therefore calls onReset() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReset();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;

    // Removing the listener stops the view from calling onReset() on a fragment whose bindings are
    // cleared.
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
