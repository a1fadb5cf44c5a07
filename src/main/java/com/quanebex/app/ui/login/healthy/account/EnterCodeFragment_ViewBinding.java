/*
 * Binds the resend button, next button and code input of an inflated layout to an
 * EnterCodeFragment, and routes taps on the feedback view to the fragment. unbind() undoes all of
 * this and may be called only once.
 */
package com.quanebex.app.ui.login.healthy.account;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class EnterCodeFragment_ViewBinding implements Unbinder {
  private EnterCodeFragment target;

  private View feedbackView;

  @UiThread
  public EnterCodeFragment_ViewBinding(final EnterCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type.
    // The quoted text names the member in that message.
    target.resendCode = Utils.findRequiredViewAsType(source, R.id.resend_code, "field 'resendCode'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next, "field 'nextButton'", Button.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'codeInput'", TextInputEditText.class);
    feedbackView = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedbackClick$app_release'");
    // DebouncingOnClickListener ignores taps until its posted re-enable runs, so a fast double tap
    // calls the handler once.
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    EnterCodeFragment target = this.target;
    // target is cleared on the first call, so a second unbind() ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resendCode = null;
    target.nextButton = null;
    target.codeInput = null;

    // Removing the listener drops the view's hold on the anonymous class, which captured the
    // fragment.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
