/*
 * Looks up the password, retype-password, name, email and retype-email inputs, a container and a
 * submit button in a view tree and stores them in a CreateUserFragment.Components holder. The
 * constructor fills the holder and keeps it in target. unbind reads target, clears it and nulls
 * each field, so it must come after construction and can run only once.
 */
package com.quanebex.app.ui.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.vi.datasdk.R;

/**
 * Binds the views of CreateUserFragment.Components; unbind nulls the fields.
 */
public final class CreateUserFragment$Components_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it is null once unbind has run.
   */
  private CreateUserFragment.Components target;

  @UiThread
  public CreateUserFragment$Components_ViewBinding(CreateUserFragment.Components target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class, and the
    // quoted field name appears in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", EditText.class);
    target.retypePasswordInput = Utils.findRequiredViewAsType(source, R.id.retypePasswordInput, "field 'retypePasswordInput'", EditText.class);
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.firstNameInput, "field 'firstNameInput'", EditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.lastNameInput, "field 'lastNameInput'", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", EditText.class);
    target.retypeEmailInput = Utils.findRequiredViewAsType(source, R.id.retypeEmailInput, "field 'retypeEmailInput'", EditText.class);
    // submitButton is fetched as a plain View, so no class check applies to it.
    target.submitButton = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
  }

  @Override
  public void unbind() {
    CreateUserFragment.Components target = this.target;
    // A second unbind finds target already null and fails here without touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.passwordInput = null;
    target.retypePasswordInput = null;
    target.firstNameInput = null;
    target.lastNameInput = null;
    target.emailInput = null;
    target.retypeEmailInput = null;
    target.submitButton = null;
  }
}
