/*
 * Binds email and phone EditTexts, each paired with a SwitchCompat, into a
 * SendInviteFragment.Components holder. unbind clears the holder reference and then nulls all four
 * fields, and it throws on a second call.
 */
package com.quanebex.app.ui.sendinvite;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class SendInviteFragment$Components_ViewBinding implements Unbinder {
  private SendInviteFragment.Components target;

  @UiThread
  public SendInviteFragment$Components_ViewBinding(SendInviteFragment.Components target, View source) {
    this.target = target;

    // The inputs must be EditText and the checks SwitchCompat, or the lookup throws naming the
    // field.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", EditText.class);
    target.emailCheck = Utils.findRequiredViewAsType(source, R.id.email_check, "field 'emailCheck'", SwitchCompat.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
    target.phoneCheck = Utils.findRequiredViewAsType(source, R.id.phone_check, "field 'phoneCheck'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SendInviteFragment.Components target = this.target;
    // The first unbind sets target to null, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.emailCheck = null;
    target.phoneInput = null;
    target.phoneCheck = null;
  }
}
