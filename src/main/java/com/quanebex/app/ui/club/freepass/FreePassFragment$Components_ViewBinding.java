/*
 * Binds FreePassFragment.Components to a free pass form layout. The constructor looks up each view
 * by id under the given root and stores it in the matching Components field, and unbind clears
 * those fields again. Construction and unbind pair one to one, because the binding keeps the
 * Components object only until unbind runs.
 */
package com.quanebex.app.ui.club.freepass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.quanebex.app.R;

public final class FreePassFragment$Components_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as spent.
   */
  private FreePassFragment.Components target;

  @UiThread
  public FreePassFragment$Components_ViewBinding(FreePassFragment.Components target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the given class, so a layout missing any of these twelve views cannot be bound. Fields
    // set before the failing lookup stay assigned.
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.first_name_input, "field 'firstNameInput'", TextInputEditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.last_name_input, "field 'lastNameInput'", TextInputEditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", TextInputEditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", TextInputEditText.class);
    target.street1Input = Utils.findRequiredViewAsType(source, R.id.street1_input, "field 'street1Input'", TextInputEditText.class);
    target.street2Input = Utils.findRequiredViewAsType(source, R.id.street2_input, "field 'street2Input'", TextInputEditText.class);
    target.cityInput = Utils.findRequiredViewAsType(source, R.id.city_input, "field 'cityInput'", TextInputEditText.class);
    // The state is bound three ways: a spinner, its container and a text input. The layout must
    // therefore contain all three ids.
    target.stateInputSpinnerContainer = Utils.findRequiredViewAsType(source, R.id.state_input_spinner_container, "field 'stateInputSpinnerContainer'", View.class);
    target.stateInputSpinner = Utils.findRequiredViewAsType(source, R.id.state_input_spinner, "field 'stateInputSpinner'", Spinner.class);
    target.stateInput = Utils.findRequiredViewAsType(source, R.id.state_input, "field 'stateInput'", TextInputEditText.class);
    target.zipInput = Utils.findRequiredViewAsType(source, R.id.zip_input, "field 'zipInput'", TextInputEditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.free_pass_container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FreePassFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameInput = null;
    target.lastNameInput = null;
    target.emailInput = null;
    target.phoneInput = null;
    target.street1Input = null;
    target.street2Input = null;
    target.cityInput = null;
    target.stateInputSpinnerContainer = null;
    target.stateInputSpinner = null;
    target.stateInput = null;
    target.zipInput = null;
    target.container = null;
  }
}
