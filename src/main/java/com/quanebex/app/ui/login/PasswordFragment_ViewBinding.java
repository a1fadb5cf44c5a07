/*
 * Connects a PasswordFragment to its layout: the constructor stores the email input in the
 * fragment and routes taps on the submit view to onSubmit, and unbind clears that field and the
 * listener.
 */
package com.quanebex.app.ui.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class PasswordFragment_ViewBinding implements Unbinder {
  private PasswordFragment target;

  private View submitView;

  @UiThread
  public PasswordFragment_ViewBinding(final PasswordFragment target, View source) {
    this.target = target;

    View view;
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'");
    // Only this binding keeps the submit view, which unbind needs in order to detach the listener
    // that holds the fragment.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
