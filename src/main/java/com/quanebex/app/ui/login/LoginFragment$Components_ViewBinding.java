/*
 * Finds the login screen's inputs, three link buttons, three text links and a submit button in a
 * view tree and assigns them to a LoginFragment.Components holder. The constructor binds every
 * field at once. unbind clears target first and then nulls the same fields, so the holder no
 * longer keeps that view tree reachable. A repeat call throws.
 */
package com.quanebex.app.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quanebex.app.R;

/**
 * Binds the views of LoginFragment.Components; unbind nulls the fields.
 */
public final class LoginFragment$Components_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind.
   */
  private LoginFragment.Components target;

  @UiThread
  public LoginFragment$Components_ViewBinding(LoginFragment.Components target, View source) {
    this.target = target;

    // Field and id names differ here: emailInput is read from field_username and passwordInput
    // from field_password.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.field_username, "field 'emailInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.field_password, "field 'passwordInput'", EditText.class);
    // The three buttons map to button_links_step_1, 2 and 3 in that order and are kept as plain
    // Views.
    target.createAccountButton = Utils.findRequiredView(source, R.id.button_links_step_1, "field 'createAccountButton'");
    target.forgotPasswordButton = Utils.findRequiredView(source, R.id.button_links_step_2, "field 'forgotPasswordButton'");
    target.feedbackButton = Utils.findRequiredView(source, R.id.button_links_step_3, "field 'feedbackButton'");
    target.eulaLink = Utils.findRequiredViewAsType(source, R.id.eulaLink, "field 'eulaLink'", TextView.class);
    target.ppLink = Utils.findRequiredViewAsType(source, R.id.ppLink, "field 'ppLink'", TextView.class);
    target.ccpaLink = Utils.findRequiredViewAsType(source, R.id.ccpaLink, "field 'ccpaLink'", TextView.class);
    target.submitButton = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton'");
  }

  @Override
  public void unbind() {
    LoginFragment.Components target = this.target;
    // Throws on a repeat call because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.passwordInput = null;
    target.createAccountButton = null;
    target.forgotPasswordButton = null;
    target.feedbackButton = null;
    target.eulaLink = null;
    target.ppLink = null;
    target.ccpaLink = null;
    target.submitButton = null;
  }
}
