/*
 * Binds twelve views of the personal info layout to WorkoutsPersonalInfoDialogFragment's fields
 * and nulls them all on unbind. The views are birth date, gender, weight and its units label, two
 * height sections, feet and inches spinners, units spinner, continue button and toolbar. Every
 * lookup is required, so the layout must contain both the metric and the US height sections when
 * the constructor runs.
 */
package com.quanebex.app.ui.workouts.legacy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.SpinnerWithDefault;

public final class WorkoutsPersonalInfoDialogFragment_ViewBinding implements Unbinder {
  private WorkoutsPersonalInfoDialogFragment target;

  @UiThread
  public WorkoutsPersonalInfoDialogFragment_ViewBinding(
      WorkoutsPersonalInfoDialogFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the quoted field, so a
    // layout change surfaces at bind time rather than as a later null.
    target.birthDateInput = Utils.findRequiredViewAsType(source, R.id.input_birth_date, "field 'birthDateInput'", EditText.class);
    // Gender, feet and inches use SpinnerWithDefault, while unitsSpinner is a plain Spinner; each
    // cast requires the layout to declare a compatible widget type.
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'genderSpinner'", SpinnerWithDefault.class);
    target.weightInput = Utils.findRequiredViewAsType(source, R.id.input_weight, "field 'weightInput'", EditText.class);
    // heightMetricUnits and heightUsUnits are bound as plain View with no type check, so only
    // their ids must exist.
    target.heightMetricUnits = Utils.findRequiredView(source, R.id.height_metric_units, "field 'heightMetricUnits'");
    target.heightInput = Utils.findRequiredViewAsType(source, R.id.input_height, "field 'heightInput'", EditText.class);
    target.heightUsUnits = Utils.findRequiredView(source, R.id.height_us_units, "field 'heightUsUnits'");
    target.feetSpinner = Utils.findRequiredViewAsType(source, R.id.feet_spinner, "field 'feetSpinner'", SpinnerWithDefault.class);
    target.inchesSpinner = Utils.findRequiredViewAsType(source, R.id.inches_spinner, "field 'inchesSpinner'", SpinnerWithDefault.class);
    target.unitsSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_units, "field 'unitsSpinner'", Spinner.class);
    target.weightUnits = Utils.findRequiredViewAsType(source, R.id.input_weight_units, "field 'weightUnits'", TextView.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'continueButton'", Button.class);
    // The field type is the androidx appcompat Toolbar, so the view under R.id.toolbar must be
    // that class or a subclass.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WorkoutsPersonalInfoDialogFragment target = this.target;
    // Guards against a double unbind: target is cleared just below, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the dialog's views once it no longer needs them; any field
    // added to the constructor needs a matching null here.
    target.birthDateInput = null;
    target.genderSpinner = null;
    target.weightInput = null;
    target.heightMetricUnits = null;
    target.heightInput = null;
    target.heightUsUnits = null;
    target.feetSpinner = null;
    target.inchesSpinner = null;
    target.unitsSpinner = null;
    target.weightUnits = null;
    target.continueButton = null;
    target.toolbar = null;
  }
}
