/*
 * Drives the Under Armour fitness-app integration screen. Behaviors added in init inject the
 * presenter, attach it as the MVP view, set the title and analytics name, and bind the Components
 * holder before the click listeners are wired to presenter calls. The presenter answers through
 * the View callbacks: showViewModel toggles sections by install and link state, showMmfPrompt asks
 * before unlinking, and showDisconnectStarted opens the link activity. onActivityResult reloads
 * the presenter when that activity reports a link success. Loading and error dialogs live in the
 * child fragment manager.
 */
package com.quanebex.app.ui.appsanddevices

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import butterknife.BindView

import com.quanebex.afsdk.IntegrationStatus
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.integration.IntegrationLinkActivity
import com.quanebex.app.ui.integration.UnderArmourLinkActivity
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment

import javax.inject.Inject

class UnderArmourIntegrationFragment : BehaviorFragment(), UnderArmourIntegrationPresenter.View, ScreenScopeInjectorBehavior.Injector<AppsAndDevicesComponent> {
  @Inject
  lateinit var presenter: UnderArmourIntegrationPresenter

  @Inject
  lateinit var externalUtils: ExternalUtils

  private val components = Components()

  init {
    // Behaviors are registered in the constructor, so they exist before any lifecycle callback.
    // The BindViewBehavior lambda runs with Components as its receiver, which is why the buttons
    // need no qualifier. It expects binding to have filled them, hence the !!.
    addBehaviors(

      ScreenScopeInjectorBehavior(this) { _ ->
        DaggerAppsAndDevicesComponent.builder()
          .userComponent(App
            .getUserComponent(requiredContext()))
          .build()
      }
      , FragmentMvpBehavior(this, this) { presenter }
      , TitleBehavior(R.string.fitness_app_under_armour)
      , AnalyticsBehavior("Under Armour Integration")
      , BindViewBehavior(components) {
      // Map buttons by the calls they make, not by the handler names: launchMmfButton calls
      // onConnectStarted, uaUnlinkButton calls onMmfPromptShown, connectMmfButton calls
      // onDisconnectStarted and connectMmfMoreButton calls onMfpPromptShown.
      launchMmfButton!!.setOnClickListener { v -> onConnectClicked(v) }
      uaUnlinkButton!!.setOnClickListener { v -> onUnlinkClicked(v) }
      connectMmfButton!!.setOnClickListener { v -> onInstallClicked(v) }
      connectMmfMoreButton!!.setOnClickListener { v -> onLaunchClicked(v) }
    })
  }

  private fun onConnectClicked(view: View) {
    presenter.onConnectStarted()
  }

  private fun onUnlinkClicked(view: View) {
    presenter.onMmfPromptShown()
  }

  private fun onInstallClicked(view: View) {
    presenter.onDisconnectStarted()
  }

  private fun onLaunchClicked(view: View) {
    presenter.onMfpPromptShown()
  }

  /**
   * Positive-button callback of the dialog from showMmfPrompt; the dialog and button index are
   * ignored.
   */
  private fun onUnlinkConfirmed(dialog: DialogInterface, which: Int) {
    presenter.onMmfUnlinkConfirm()
  }

  /**
   * Exactly one section is visible: installed shows connectedSection, otherwise installSection.
   * GONE rather than INVISIBLE means the hidden one takes no layout space.
   */
  private fun toggleSections(mmfInstalled: Boolean, installSection: View, connectedSection: View) {
    if (mmfInstalled) {
      connectedSection.visibility = View.VISIBLE
      installSection.visibility = View.GONE
    } else {
      connectedSection.visibility = View.GONE
      installSection.visibility = View.VISIBLE
    }
  }

  override fun showMfpPrompt() {
    RouteTo(this).accountRoutes.appsAndDevices.openSupportArticle()
  }

  override fun showMmfPrompt() {
    // context is null while the fragment is detached, and then the prompt is skipped.
    val context = this.context
    if (context != null) {
      AlertDialog.Builder(context)
        .setTitle(R.string.unlink)
        .setMessage(R.string.fitness_app_under_armour_unlink_confirmation)
        .setPositiveButton(R.string.unlink) { dialog, which -> this@UnderArmourIntegrationFragment.onUnlinkConfirmed(dialog, which) }
        .setNegativeButton(R.string.cancel, null)
        .show()
    }
  }

  override fun showViewModel(vm:UnderArmourIntegrationPresenter.ViewModel) {
    val mmfInstalled = vm!!.isMmfInstalled
    val integration = vm.integration
    toggleSections(mmfInstalled, components.installMmf!!, components.installedMmf!!)

    // When the status is Enabled, the connect container is hidden and the account views, partner
    // header and launch button are shown. A null email leaves the name text empty.
    if(integration?.status == IntegrationStatus.Enabled) {
      components.mmfConnectContainer!!.visibility = View.GONE
      components.uaAccountSection!!.visibility = View.VISIBLE
      components.uaAccount!!.visibility = View.VISIBLE
      components.partnerAppsHeader!!.visibility = View.VISIBLE
      components.launchMmfButton!!.visibility = View.VISIBLE
      components.uaAccountName!!.text = integration.integrationUser?.email

      components.uaAccountName!!.visibility = View.VISIBLE
    } else {
      // A null integration hides the connect container and account section, while any other status
      // shows them. The account row, header and launch button are hidden in both cases, and
      // uaAccountName keeps its last visibility.
      val visibility = if (integration == null) View.GONE else View.VISIBLE
      components.mmfConnectContainer!!.visibility = visibility
      components.uaAccountSection!!.visibility = visibility

      components.partnerAppsHeader!!.visibility = View.GONE
      components.launchMmfButton!!.visibility = View.GONE
      components.uaAccount!!.visibility = View.GONE
    }
  }

  override fun showDisconnectStarted() {
    val context = this.context
    if (context != null) {
      // onActivityResult checks for request code 0 to recognise this launch.
      startActivityForResult(UnderArmourLinkActivity.createIntent(context), 0)
    }
  }

  override fun showConnectStarted() {
   externalUtils.openMapMyFitnessRecord(activity)
  }

  override fun injectComponent(component:AppsAndDevicesComponent) {
    component.injectUnderArmourIntegrationFragment(this)
  }

  override fun showError(error:ServiceError) {
    ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
  }

  override fun hideLoading() {
    // showLoading and hideLoading both pass the class name as requester, so they refer to the same
    // spinner.
    SpinWaitDialogFragment.dismiss(childFragmentManager, UnderArmourIntegrationFragment::class.java.name)
  }

  override fun showLoading() {
    SpinWaitDialogFragment.showForRequester(childFragmentManager, UnderArmourIntegrationFragment::class.java.name)
  }

  override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // RESULT_LINK_OK is not RESULT_OK (-1). Cancel or any other code leaves the presenter
    // untouched.
    if (requestCode == 0) {
      if (resultCode == IntegrationLinkActivity.RESULT_LINK_OK) {
        presenter.reload()
      }
    }
  }

  /**
   * Fields stay null until binding and again after unbind, so every use goes through !!.
   */
  inner class Components {
    @BindView(R.id.integration_mmf_launch)
    var installMmf: View? = null
    @BindView(R.id.integration_mmf_installed)
    var installedMmf: View? = null
    @BindView(R.id.partner_apps_header)
    var partnerAppsHeader: View? = null
    @BindView(R.id.ua_mmf_link_button)
    var launchMmfButton: View? = null
    @BindView(R.id.connect_mmf_container)
    var mmfConnectContainer: View? = null
    @BindView(R.id.section_ua_account)
    var uaAccountSection: View? = null
    @BindView(R.id.ua_account)
    var uaAccount: View? = null
    @BindView(R.id.integration_name)
    var uaAccountName: TextView? = null
    @BindView(R.id.mmf_unlink_button)
    var uaUnlinkButton: Button? = null
    @BindView(R.id.connect_mmf)
    var connectMmfButton: View? = null
    @BindView(R.id.connect_mmf_more)
    var connectMmfMoreButton: View? = null
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment framework adds the returned view to container
    // itself.
    return inflater.inflate(R.layout.fragment_under_armour_integration, container, false)
  }

  companion object
}
