/*
 * Shows the digital key screen and carries out the steps its presenter chooses. The presenter sets
 * which layout state appears. A tap on the wallet button goes to the presenter, which answers
 * through handleScenario: a pass already present opens the wallet app, and a missing pass makes
 * the presenter fetch a save URL, which openPassSaveUrl opens in another activity. That activity's
 * result comes back through onActivityResult, where the presenter checks the pass again and either
 * closes the screen or reports an error.
 */
package com.quanebex.app.ui.digitalkey

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.injection.ScreenScopeInjectorBehavior.Injector
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.kotlin.requiredContext
import javax.inject.Inject

class ManageDigitalKeyFragment : BehaviorFragment(), Injector<ManageDigitalKeyComponent>,
  ManageDigitalKeyPresenter.View,
  DefaultScrollBehavior {


  @Inject
  lateinit var presenter: ManageDigitalKeyPresenter
  private val components = Components()

  init {
    // The presenter is passed as a lambda because the field is lateinit and is only set once
    // ScreenScopeInjectorBehavior has injected it; reading it during construction would throw.
    addBehaviors(TitleBehavior(R.string.digital_key_screen_title),
      ScreenScopeInjectorBehavior(this, {
        DaggerManageDigitalKeyComponent.builder().userComponent(App.getUserComponent(requiredContext())).build()
      }),
      FragmentMvpBehavior(this, this) { presenter },
      BindViewBehavior(
        components,
        componentConfiguration = { googlePayBtn.setOnClickListener { presenter.onAddToWalletClicked() } }
      )
    )
  }

  /**
   * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
   * entry, and that case is shown as ERROR_GOOGLE_PAY_NOT_INSTALLED instead of starting anything.
   */
  private fun launchGooglePay() {
    val launchIntent = requiredContext().packageManager.getLaunchIntentForPackage(
      GOOGLE_PAY_PACKAGE_NAME
    )

    if (launchIntent != null) {
      requiredContext().startActivity(launchIntent);
    } else {
      showError(DigitalKeyErrors.ERROR_GOOGLE_PAY_NOT_INSTALLED)
    }
  }

  /**
   * Opens the URL with whichever app handles ACTION_VIEW; REQUEST_CODE lets onActivityResult pick
   * out this request's answer.
   */
  override fun openPassSaveUrl(jwtLink: String) {
    val uri = Uri.parse(jwtLink)
    startActivityForResult(Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE)
  }

  enum class DigitalKeyErrors {
    ERROR_ADDING_PASS,
    ERROR_GOOGLE_PAY_NOT_INSTALLED,
    ERROR_NFC_DISABLED,
    ERROR_DEFAULT
  }

  /**
   * Only NO_WALLET_SUPPORT hides the button and instructions; PASS_IN_WALLET and PASS_NOT_FOUND
   * show the same layout and differ only in what a tap does.
   */
  override fun updateScenario(type: ManageDigitalKeyPresenter.DigitalKeyScenarios) {
    if (type == ManageDigitalKeyPresenter.DigitalKeyScenarios.NO_WALLET_SUPPORT) {
      components.googlePayBtn!!.visibility = View.GONE
      components.instructions!!.visibility = View.GONE
      components.headerText!!.text = getString(R.string.manage_wallet_nfc_required_instructions)
    } else {
      components.googlePayBtn!!.visibility = View.VISIBLE
      components.instructions!!.visibility = View.VISIBLE
      components.headerText!!.text = getString(R.string.manage_wallet_intro)
    }

  }

  override fun injectComponent(component: ManageDigitalKeyComponent) {
    component.inject(this)
  }

  /**
   * Removes this screen from the activity's back stack, and does nothing once the fragment has no
   * activity.
   */
  override fun closeScreen() {
    activity?.supportFragmentManager?.popBackStack()
  }


  /**
   * Cancel and OK both ask the presenter to check the wallet again, so the outcome comes from the
   * repository, not from the result code; other result codes and other requests are ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_CODE) {
      when (resultCode) {
        Activity.RESULT_CANCELED -> {
          presenter.checkPassExists()
        }
        Activity.RESULT_OK -> {
          // checkPassExists closes the screen once the pass is confirmed.
          presenter.checkPassExists()
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): android.view.View {
    return inflater.inflate(R.layout.fragment_manage_digital_key, container, false)
  }

  override fun isToolbarEnabled(): Boolean {
    return false
  }

  companion object {

    private const val REQUEST_CODE = 25
    private const val GOOGLE_PAY_PACKAGE_NAME = "com.google.android.apps.nbu.paisa.user"
  }


  /**
   * The when covers every constant without an else, so a new DigitalKeyErrors value will not
   * compile until it is given a message here.
   */
  override fun showError(error: DigitalKeyErrors) {
    val message: String = when (error) {
      DigitalKeyErrors.ERROR_ADDING_PASS -> getString(R.string.error_adding_pass)
      DigitalKeyErrors.ERROR_GOOGLE_PAY_NOT_INSTALLED -> getString(R.string.google_pay_not_installed)
      DigitalKeyErrors.ERROR_NFC_DISABLED -> getString(R.string.nfc_disabled_error_message)
      DigitalKeyErrors.ERROR_DEFAULT -> {
            getString(R.string.default_error)
          }
    }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
  }

  /**
   * NO_WALLET_SUPPORT falls to the else branch and shows the default error; onAddToWalletClicked
   * returns before reaching this when NFC is disabled.
   */
  override fun handleScenario(type: ManageDigitalKeyPresenter.DigitalKeyScenarios) {
    when (type) {
      ManageDigitalKeyPresenter.DigitalKeyScenarios.PASS_IN_WALLET -> launchGooglePay()
      ManageDigitalKeyPresenter.DigitalKeyScenarios.PASS_NOT_FOUND -> presenter.addKeyToGooglePay()
          else -> {
            showError(DigitalKeyErrors.ERROR_DEFAULT)
          }
    }
  }


  /**
   * Holds the layout's views, which BindViewBehavior fills; the fields are lateinit, so reading
   * them before binding throws.
   */
  inner class Components {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.google_pay_btn)
    lateinit var googlePayBtn: ImageButton

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.instructions)
    lateinit var instructions: android.view.View

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.header_text)
    lateinit var headerText: TextView
  }
}
