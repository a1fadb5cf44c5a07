/*
 * Fills each Components field by finding its layout id in the given root view, and clears the
 * fields again on unbind. The Butter Knife required-view lookups throw when an id is absent and
 * use the description string to name the field. Each instance binds once in its constructor, and a
 * second unbind throws because target is already null.
 */
package com.quanebex.app.ui.appsanddevices

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.quanebex.app.R

// Butter Knife looks this class up by the binary name of Components plus "_ViewBinding".
class `UnderArmourIntegrationFragment$Components_ViewBinding` : Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on this.
   */
  private var target:UnderArmourIntegrationFragment.Components?

  @UiThread
  constructor(target:UnderArmourIntegrationFragment.Components, view:View) {
    this.target = target
    // Only the TextView and Button fields use checked typed lookups; the rest bind as plain View.
    target.uaAccountName = Utils.findRequiredViewAsType(view, R.id.integration_name, "field 'uaAccountName'", TextView::class.java)
    target.uaUnlinkButton = Utils.findRequiredViewAsType(view, R.id.mmf_unlink_button, "field 'uaUnlinkButton'", Button::class.java)
    target.installMmf = Utils.findRequiredView(view, R.id.integration_mmf_launch, "field 'installMmf'")
    target.installedMmf = Utils.findRequiredView(view, R.id.integration_mmf_installed, "field 'installedMmf'")
    target.partnerAppsHeader = Utils.findRequiredView(view, R.id.partner_apps_header, "field 'partnerAppsHeader'")
    target.launchMmfButton = Utils.findRequiredView(view, R.id.ua_mmf_link_button, "field 'launchMmfButton'")
    target.mmfConnectContainer = Utils.findRequiredView(view, R.id.connect_mmf_container, "field 'mmfConnectContainer'")
    target.uaAccountSection = Utils.findRequiredView(view, R.id.section_ua_account, "field 'uaAccountSection'")
    target.uaAccount = Utils.findRequiredView(view, R.id.ua_account, "field 'uaAccount'")
    target.connectMmfButton = Utils.findRequiredView(view, R.id.connect_mmf, "field 'connectMmfButton'")
    target.connectMmfMoreButton = Utils.findRequiredView(view, R.id.connect_mmf_more, "field 'connectMmfMoreButton'")
  }

  override fun unbind() {
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    // target is cleared before the fields so that a repeated unbind fails instead of touching the
    // holder again.
    this.target = null
    target.uaAccountName = null
    target.uaUnlinkButton = null
    target.installMmf = null
    target.installedMmf = null
    target.partnerAppsHeader = null
    target.launchMmfButton = null
    target.mmfConnectContainer = null
    target.uaAccountSection = null
    target.uaAccount = null
    target.connectMmfButton = null
    target.connectMmfMoreButton = null
  }
}
