/*
 * Shows a billing-info screen with two contact actions: the email click opens an email to an
 * address from string resources, and the phone button dials a number from string resources. Title,
 * analytics and view binding are set up as behaviors at construction time. The binding callback
 * attaches the phone listener only when the device can place calls, so on other devices the button
 * has no listener.
 */
package com.quanebex.app.ui.billinginfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.AppUtils
import com.quanebex.app.utils.kotlin.requiredContext

class BillingInfoFragment : BehaviorFragment(),
      DefaultScrollBehavior
{
  init
  {
    addBehaviors(
          TitleBehavior(R.string.billing_info),
          AnalyticsBehavior("Billing Info"),
          BindViewBehavior(this) {
            // phoneButton is lateinit and is read only inside this bind callback, after
            // ButterKnife has set it; reading it any earlier would throw.
            if (AppUtils.isPhoneCapable(requiredContext()))
            {
              phoneButton.setOnClickListener { dialPhone() }
            }
          })
  }

  @BindView(R.id.phone_button)
  lateinit var phoneButton: View

  override fun isEnabled() = false

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
        : View? = inflater.inflate(R.layout.fragment_billing_info, container, false)

  @OnClick
  fun onEmailClick()
  {
    val email = getString(R.string.billing_info_contact_email)
    AppUtils.sendEmail(requiredContext(), email)
  }

  private fun dialPhone()
  {
    val phoneNumber = getString(R.string.billing_info_contact_phone)
    AppUtils.dialPhone(requiredContext(), phoneNumber)
  }
}
