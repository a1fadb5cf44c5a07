/*
 * Binds the views of one contact-details layout to the fields of a ContactInfoFragment.Components
 * holder and later releases them. The constructor looks up each view by resource ID inside the
 * given root view and assigns it to the matching field on the holder. It keeps the holder so that
 * unbind can later set every one of those fields back to null. Construction must come first, and
 * unbind may be called only once per binder.
 */
package com.quanebex.app.ui.contactinfo

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.vi.datasdk.R
import com.quanebex.app.widget.BrandedInfoView

class `ContactInfoFragment$Components_ViewBinding` @UiThread constructor(target: ContactInfoFragment.Components,
                                                                        source: View) : Unbinder {
  /**
   * Nullable so that a null value can record that unbind has already run.
   */
  private var target: ContactInfoFragment.Components? = null

  init {
    // Kept so that unbind can reach the same holder whose fields are filled in below.
    this.target = target

    // ButterKnife's findRequired lookups throw an exception naming the field when the ID has no
    // view under source, so a layout missing any of these views fails here.
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.first_name_input, "field 'firstNameInput'", EditText::class.java)
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.last_name_input, "field 'lastNameInput'", EditText::class.java)
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", EditText::class.java)
    target.homeNumberInput = Utils.findRequiredViewAsType(source, R.id.home_number_input, "field 'homeNumberInput'", EditText::class.java)
    target.mobileNumberInput = Utils.findRequiredViewAsType(source, R.id.mobile_number_input, "field 'mobileNumberInput'", EditText::class.java)
    target.workNumberInput = Utils.findRequiredViewAsType(source, R.id.work_number_input, "field 'workNumberInput'", EditText::class.java)
    target.workExtInput = Utils.findRequiredViewAsType(source, R.id.work_ext_input, "field 'workExtInput'", EditText::class.java)
    target.emergencyNumberInput = Utils.findRequiredViewAsType(source, R.id.emergency_number_input, "field 'emergencyNumberInput'", EditText::class.java)
    target.address1Input = Utils.findRequiredViewAsType(source, R.id.address1_input, "field 'address1Input'", EditText::class.java)
    target.address2Input = Utils.findRequiredViewAsType(source, R.id.address2_input, "field 'address2Input'", EditText::class.java)
    target.cityInput = Utils.findRequiredViewAsType(source, R.id.city_input, "field 'cityInput'", EditText::class.java)
    target.stateInputSpinner = Utils.findRequiredViewAsType(source, R.id.state_input_spinner, "field 'stateInputSpinner'", Spinner::class.java)
    target.postalCodeInput = Utils.findRequiredViewAsType(source, R.id.postal_code_input, "field 'postalCodeInput'", EditText::class.java)
    // Looked up as a plain View, so no type is checked for this field.
    target.pendingWarning = Utils.findRequiredView(source, R.id.pending_warning, "field 'pendingWarning'")
    target.infoView = Utils.findRequiredViewAsType(source, com.vi.datasdk.R.id.info, "field 'infoView'", BrandedInfoView::class.java)
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup::class.java)
  }

  override fun unbind() {
    // A second call finds target null and throws rather than clearing twice.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    // Dropping these references keeps the holder from holding the released view hierarchy alive.
    target.firstNameInput = null
    target.lastNameInput = null
    target.emailInput = null
    target.homeNumberInput = null
    target.mobileNumberInput = null
    target.workNumberInput = null
    target.workExtInput = null
    target.emergencyNumberInput = null
    target.address1Input = null
    target.address2Input = null
    target.cityInput = null
    target.stateInputSpinner = null
    target.postalCodeInput = null
    target.pendingWarning = null
    target.infoView = null
    target.container = null
  }
}
