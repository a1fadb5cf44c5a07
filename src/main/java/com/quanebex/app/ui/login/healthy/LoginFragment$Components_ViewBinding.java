/*
 * Binds the login form's email and password inputs, forgot-password and feedback buttons, license
 * title, three text links, a submit button and a container into a LoginFragment.Components holder.
 * The constructor looks up each view by id and type-checks most of them. unbind clears target
 * first and then nulls every field, so it runs once per binding.
 */
package com.quanebex.app.ui.login.healthy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.vi.datasdk.R;

/**
 * Binds the views of LoginFragment.Components; unbind nulls the fields.
 */
public final class LoginFragment$Components_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private LoginFragment.Components target;

  @UiThread
  public LoginFragment$Components_ViewBinding(LoginFragment.Components target, View source) {
    this.target = target;

    // The inputs must be TextInputEditText; a plain EditText under these ids would fail the type
    // check.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", TextInputEditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", TextInputEditText.class);
    // The two buttons must be Button instances, unlike submitButton below.
    target.forgotPasswordButton = Utils.findRequiredViewAsType(source, R.id.forgot_password_button, "field 'forgotPasswordButton'", Button.class);
    target.feedbackButton = Utils.findRequiredViewAsType(source, R.id.feedback_button, "field 'feedbackButton'", Button.class);
    target.eulaLink = Utils.findRequiredViewAsType(source, R.id.eula_link, "field 'eulaLink'", TextView.class);
    target.ppLink = Utils.findRequiredViewAsType(source, R.id.pp_link, "field 'ppLink'", TextView.class);
    target.licenseTitle = Utils.findRequiredViewAsType(source, R.id.license_title, "field 'licenseTitle'", TextView.class);
    target.ccpaLink = Utils.findRequiredViewAsType(source, R.id.ccpa_link, "field 'ccpaLink'", TextView.class);
    // Only submitButton is taken as a plain View without a class check.
    target.submitButton = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton'");
    // container is the last view bound here and the last one cleared in unbind.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LoginFragment.Components target = this.target;
    // Calling unbind again after this point throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.passwordInput = null;
    target.forgotPasswordButton = null;
    target.feedbackButton = null;
    target.eulaLink = null;
    target.ppLink = null;
    target.licenseTitle = null;
    target.ccpaLink = null;
    target.submitButton = null;
    target.container = null;
  }
}
