/*
 * Collects a phone number through a country code picker, checks it, and passes the full
 * international number to the text-or-call verification route, along with the verify mode read
 * from the fragment arguments. The behaviors added in init set the title and analytics name from
 * that mode. Once views are bound, they wire the picker to the number field. The Done key and the
 * next button both run the same check, which shows an error dialog instead of routing when the
 * number is invalid.
 */
package com.quanebex.app.ui.login.healthy.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.ui.appsupport.AppFeedbackActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.LocaleUtils
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.MessageDialogFragment
import com.hbb20.CountryCodePicker

class VerifyByPhoneFragment : BehaviorFragment(), MessageDialogFragment.MessageDialogListener {

  /**
   * Read lazily because arguments are attached only after construction, and the init lambdas read
   * the mode later, when a behavior runs. A missing bundle is reported first, and then the !!
   * throws.
   */
  private val verifyUserModeLazy = lazy {
    if (arguments == null) {
      Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
    }
    arguments!!.requireFromBundle(VerifyUserMode::class.java)
  }
  private val verifyUserMode: VerifyUserMode get() = verifyUserModeLazy.value

  // region Behaviors
  init {
    addBehaviors(TitleBehavior { titleFor(verifyUserMode) }, AnalyticsBehavior { analyticsNameFor(verifyUserMode) }, BindViewBehavior(this) {
      // Registering the field lets the picker read the typed digits, which isValidFullNumber and
      // fullNumberWithPlus in onNextClick depend on.
      countryCodePicker.registerCarrierNumberEditText(phoneNumber)
      // The country code is only shown outside the US
      countryCodePicker.setShowPhoneCode(!LocaleUtils.getCountryCode(requireContext()).uppercase().contains("US"))
      // The tick drawable at the end of the field is set on each validity change, and passing 0
      // for every side clears it.
      countryCodePicker.setPhoneNumberValidityChangeListener { isValid ->
        if (isValid) {
          phoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_action_tick, 0)
        } else {
          phoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
      }
      // Returning true only for Done consumes that action, so other editor actions keep their
      // default handling.
      phoneNumber.setOnEditorActionListener { v, actionId, _ ->
        val result = actionId == EditorInfo.IME_ACTION_DONE
        if (result) {
          onNextClick()
        }
        return@setOnEditorActionListener result
      }
    })
  }
  // endregion

  // region Bind Views
  @BindView(R.id.phone_number)
  lateinit var phoneNumber: EditText

  @BindView(R.id.country_code_picker)
  lateinit var countryCodePicker: CountryCodePicker

  @BindView(R.id.input_layout)
  lateinit var inputLayout: ViewGroup
  // endregion

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_verify_by_phone, container, false)
  }

  @OnClick
  internal fun onFeedbackClick() {
    startActivity(AppFeedbackActivity.createAnonymousIntent(requiredContext(), true))
    activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
  }

  // region OnClicks
  @OnClick
  fun onNextClick() {
    // A blank field gets the required message and any other invalid entry the invalid one; for
    // example, a too-short number is not blank, so it shows the invalid message.
    if (!countryCodePicker.isValidFullNumber()) {
      showError(phoneNumber.text.isBlank())
      return
    }
    val phoneNumber = countryCodePicker.fullNumberWithPlus
    routeToVerify(phoneNumber)
  }

  // endregion

  fun routeToVerify(phoneNumber: String) {
    RouteTo(this).loginHealthyRoutes.showVerifyTextOrCall(phoneNumber, verifyUserMode)
  }

  // region private functions
  private fun analyticsNameFor(verifyUserMode: VerifyUserMode) = if (verifyUserMode.linkMode) {
    "Link Membership Verify By Phone"
  } else if (verifyUserMode.relinkMode) {
    "Relink Membership Verify By Phone"
  } else {
    "Create Account Verify By Phone"
  }

  /**
   * Link takes precedence over relink when both flags are set; if neither is set, the
   * create-account title is used.
   */
  private fun titleFor(verifyUserMode: VerifyUserMode) = if (verifyUserMode.linkMode) {
    getString(R.string.link_membership_link_membership)
  } else if (verifyUserMode.relinkMode) {
    getString(R.string.relink_membership_title)
  } else {
    getString(R.string.create_account_title)
  }

  private fun showError(isBlank: Boolean) {
    MessageDialogFragment.ErrorBuilder(this)
        .setMessageRes(if (isBlank) R.string.error_required_phone_number else R.string.error_invalid_phone_number)
        .show(childFragmentManager, null)
  }
  // endregion
}
