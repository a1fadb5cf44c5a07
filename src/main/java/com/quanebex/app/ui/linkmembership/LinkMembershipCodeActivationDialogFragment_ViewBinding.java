/*
 * Finds the code input, its TextInputLayout wrapper and the info message in the dialog's view, and
 * assigns them to the dialog's fields. No click handlers are attached, so unbind only has to null
 * those three fields.
 */
package com.quanebex.app.ui.linkmembership;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.textfield.TextInputLayout;

public final class LinkMembershipCodeActivationDialogFragment_ViewBinding implements Unbinder {
  private LinkMembershipCodeActivationDialogFragment target;

  @UiThread
  public LinkMembershipCodeActivationDialogFragment_ViewBinding(
      LinkMembershipCodeActivationDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type. A layout
    // without any one of these three views fails when the binding is created, not when the view is
    // first used.
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.codeInput, "field 'codeInput'", EditText.class);
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", TextView.class);
    target.codeInputLayout = Utils.findRequiredViewAsType(source, R.id.codeInputLayout, "field 'codeInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    LinkMembershipCodeActivationDialogFragment target = this.target;
    // Only the first unbind succeeds; a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeInput = null;
    target.infoMessage = null;
    target.codeInputLayout = null;
  }
}
