/*
 * Looks up the views of the personal-info screen in the fragment's root view and stores each one
 * in a PersonalInfoFragment field, then clears them all in unbind. The constructor performs 29
 * lookups in order, and unbind sets the same 29 fields to null. unbind may run only once per
 * binding. No listeners are attached here, so unbind has nothing to release beyond the fields.
 */
package com.quanebex.app.ui.personalinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.widget.CircleImageView;
import com.quanebex.app.widget.SaneSpinner;
import com.quanebex.app.widget.ScreenStateView;
import com.quanebex.app.widget.SpinnerWithDefault;
import com.vi.datasdk.R;

public final class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value afterwards marks the binding
   * as released.
   */
  private PersonalInfoFragment target;

  /**
   * Must run on the main thread, as the annotation marks, and source must be the root whose
   * subtree contains every id looked up below.
   */
  @UiThread
  public PersonalInfoFragment_ViewBinding(PersonalInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or, for typed lookups, if the view is
    // not of the given class. When a lookup throws, fields assigned by earlier lines keep their
    // views, and no binding object is returned to unbind them.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    // findRequiredView returns a plain View, so the field assigned here is typed no narrower than
    // View.
    target.coachInfoChangeBanner = Utils.findRequiredView(source, R.id.coach_info_change_banner, "field 'coachInfoChangeBanner'");
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.edit_first_name, "field 'firstNameInput'", EditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.edit_last_name, "field 'lastNameInput'", EditText.class);
    target.heightRow = Utils.findRequiredView(source, R.id.row_height, "field 'heightRow'");
    target.weightRow = Utils.findRequiredView(source, R.id.row_weight, "field 'weightRow'");
    // The metric inputs and the imperial height spinners below are all required, so the layout
    // must contain every one of them.
    target.metricHeightInput = Utils.findRequiredViewAsType(source, R.id.edit_metric_height, "field 'metricHeightInput'", EditText.class);
    target.metricWeightInput = Utils.findRequiredViewAsType(source, R.id.edit_metric_weight, "field 'metricWeightInput'", EditText.class);
    target.metricWeightUnits = Utils.findRequiredViewAsType(source, R.id.edit_metric_weight_units, "field 'metricWeightUnits'", TextView.class);
    target.imperialHeightLayout = Utils.findRequiredView(source, R.id.edit_imperial_height_layout, "field 'imperialHeightLayout'");
    target.heightFeetSpinner = Utils.findRequiredViewAsType(source, R.id.height_feet_spinner, "field 'heightFeetSpinner'", SpinnerWithDefault.class);
    target.heightInchesSpinner = Utils.findRequiredViewAsType(source, R.id.height_inches_spinner, "field 'heightInchesSpinner'", SpinnerWithDefault.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'genderSpinner'", SpinnerWithDefault.class);
    target.birthDateValue = Utils.findRequiredViewAsType(source, R.id.birth_date_value, "field 'birthDateValue'", TextView.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailInput'", EditText.class);
    target.timeZoneTextView = Utils.findRequiredViewAsType(source, R.id.time_zone_text_view, "field 'timeZoneTextView'", TextView.class);
    target.timeZoneButton = Utils.findRequiredView(source, R.id.time_zone_button, "field 'timeZoneButton'");
    target.preferencesContainer = Utils.findRequiredView(source, R.id.preferences_container, "field 'preferencesContainer'");
    // The four unit pickers use SaneSpinner, a different class from the SpinnerWithDefault fields
    // above; a layout that swaps the two classes fails the type check here.
    target.heightUnitsSpinner = Utils.findRequiredViewAsType(source, R.id.height_units_spinner, "field 'heightUnitsSpinner'", SaneSpinner.class);
    target.distanceUnitsSpinner = Utils.findRequiredViewAsType(source, R.id.distance_units_spinner, "field 'distanceUnitsSpinner'", SaneSpinner.class);
    target.energyUnitsSpinner = Utils.findRequiredViewAsType(source, R.id.energy_units_spinner, "field 'energyUnitsSpinner'", SaneSpinner.class);
    target.weightUnitsSpinner = Utils.findRequiredViewAsType(source, R.id.weight_units_spinner, "field 'weightUnitsSpinner'", SaneSpinner.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.birthDatePicker = Utils.findRequiredView(source, R.id.birth_date_picker, "field 'birthDatePicker'");
    // content is the only field bound as a ViewGroup, so its view in the layout must be a
    // ViewGroup or a subclass of it.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
    target.errorStateView = Utils.findRequiredViewAsType(source, R.id.error_state, "field 'errorStateView'", ScreenStateView.class);
    target.contentScroll = Utils.findRequiredView(source, R.id.content_scroll, "field 'contentScroll'");
    target.screenStateLayout = Utils.findRequiredView(source, R.id.screen_state_layout, "field 'screenStateLayout'");
    target.deleteAccount = Utils.findRequiredView(source, R.id.delete_account, "field 'deleteAccount'");
  }

  @Override
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // Reading this.target into a local before clearing it lets the fields below be nulled after
    // the binding itself is marked released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of these writes does not matter, but each bound field must be listed here, or that
    // field keeps its view after unbind.
    target.profileImage = null;
    target.coachInfoChangeBanner = null;
    target.firstNameInput = null;
    target.lastNameInput = null;
    target.heightRow = null;
    target.weightRow = null;
    target.metricHeightInput = null;
    target.metricWeightInput = null;
    target.metricWeightUnits = null;
    target.imperialHeightLayout = null;
    target.heightFeetSpinner = null;
    target.heightInchesSpinner = null;
    target.genderSpinner = null;
    target.birthDateValue = null;
    target.emailInput = null;
    target.timeZoneTextView = null;
    target.timeZoneButton = null;
    target.preferencesContainer = null;
    target.heightUnitsSpinner = null;
    target.distanceUnitsSpinner = null;
    target.energyUnitsSpinner = null;
    target.weightUnitsSpinner = null;
    target.progressBar = null;
    target.birthDatePicker = null;
    target.content = null;
    target.errorStateView = null;
    target.contentScroll = null;
    target.screenStateLayout = null;
    target.deleteAccount = null;
  }
}
