/*
 * Binds PersonalDataIntakeFragment.Components to a personal details form. The constructor resolves
 * the content group, progress bar, two name inputs, the birthdate, units, weight and height inputs
 * with their layouts, and a continue button; unbind nulls each field. The binding is single use:
 * once unbind has run, the target reference is gone and a further unbind throws.
 */
package com.quanebex.app.ui.deltaintake;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanebex.app.R;

public final class PersonalDataIntakeFragment$Components_ViewBinding implements Unbinder {
  private PersonalDataIntakeFragment.Components target;

  @UiThread
  public PersonalDataIntakeFragment$Components_ViewBinding(PersonalDataIntakeFragment.Components target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
    target.intakeProgress = Utils.findRequiredViewAsType(source, R.id.intake_progress, "field 'intakeProgress'", ProgressBar.class);
    // These ids mix camelCase and snake_case, as in firstName_input and birthdate_inputLayout, and
    // must be matched exactly in the layout.
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.firstName_input, "field 'firstNameInput'", TextInputEditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.lastName_input, "field 'lastNameInput'", TextInputEditText.class);
    target.birthdateInputLayout = Utils.findRequiredViewAsType(source, R.id.birthdate_inputLayout, "field 'birthdateInputLayout'", TextInputLayout.class);
    // Birthdate, units, weight and height are AutoCompleteTextView rather than TextInputEditText,
    // so the layout needs that class, or a subclass, for each of them.
    target.birthdateInput = Utils.findRequiredViewAsType(source, R.id.birthdate_input, "field 'birthdateInput'", AutoCompleteTextView.class);
    // Units has no TextInputLayout field of its own, unlike birthdate, weight and height.
    target.unitsInput = Utils.findRequiredViewAsType(source, R.id.units_input, "field 'unitsInput'", AutoCompleteTextView.class);
    target.weightInputLayout = Utils.findRequiredViewAsType(source, R.id.weight_inputLayout, "field 'weightInputLayout'", TextInputLayout.class);
    target.weightInput = Utils.findRequiredViewAsType(source, R.id.weight_input, "field 'weightInput'", AutoCompleteTextView.class);
    target.heightInputLayout = Utils.findRequiredViewAsType(source, R.id.height_inputLayout, "field 'heightInputLayout'", TextInputLayout.class);
    target.heightInput = Utils.findRequiredViewAsType(source, R.id.height_input, "field 'heightInput'", AutoCompleteTextView.class);
    // A plain Button type, so any Button subclass in the layout satisfies the lookup.
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
  }

  @Override
  public void unbind() {
    PersonalDataIntakeFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.intakeProgress = null;
    target.firstNameInput = null;
    target.lastNameInput = null;
    target.birthdateInputLayout = null;
    target.birthdateInput = null;
    target.unitsInput = null;
    target.weightInputLayout = null;
    target.weightInput = null;
    target.heightInputLayout = null;
    target.heightInput = null;
    target.continueButton = null;
  }
}
