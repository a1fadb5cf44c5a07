/*
 * Binds three views of the verification-code layout into an EvoltVerificationCodeFragment's fields
 * and clears them again. The constructor looks up each view by id under the given root and casts
 * it to the field's type. unbind() nulls those fields and may run only once per binding.
 */
package com.quanebex.app.ui.evolt.account;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class EvoltVerificationCodeFragment_ViewBinding implements Unbinder {
  private EvoltVerificationCodeFragment target;

  @UiThread
  public EvoltVerificationCodeFragment_ViewBinding(EvoltVerificationCodeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field description is used in that error message.
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeInput'", TextInputEditText.class);
    target.resendСode = Utils.findRequiredViewAsType(source, R.id.resend_evolt_confirmation_button, "field 'resend\u0421ode'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_2_button, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    EvoltVerificationCodeFragment target = this.target;
    // The first unbind() sets target to null, so a second call throws here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeInput = null;
    target.resendСode = null;
    target.nextButton = null;
  }
}
