/*
 * Binds four views of the verify-account layout into an EvoltVerifyAccountFragment and releases
 * them later. The constructor resolves each id under the given root view and casts it to the
 * field's type. unbind() drops the target and nulls all four fields, and it is allowed only once.
 */
package com.quanebex.app.ui.evolt.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class EvoltVerifyAccountFragment_ViewBinding implements Unbinder {
  private EvoltVerifyAccountFragment target;

  @UiThread
  public EvoltVerifyAccountFragment_ViewBinding(EvoltVerifyAccountFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.contactGym = Utils.findRequiredViewAsType(source, R.id.contact_gym_textview, "field 'contactGym'", TextView.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'emailInput'", TextInputEditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_edit_text, "field 'phoneInput'", TextInputEditText.class);
    // next_2_button is also the id the verification-code binding uses for its nextButton, so both
    // layouts must provide a Button under that id.
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_2_button, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    EvoltVerifyAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any repeated unbind() hit the
    // IllegalStateException above.
    this.target = null;

    target.contactGym = null;
    target.emailInput = null;
    target.phoneInput = null;
    target.nextButton = null;
  }
}
