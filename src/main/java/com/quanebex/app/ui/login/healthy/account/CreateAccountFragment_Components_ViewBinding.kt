/*
 * Fills the fields of CreateAccountFragment.Components from a root view and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view
 * has the wrong type, so a layout mismatch fails at bind time and not later at a !! in the
 * fragment. The $ in the class name matches the name ButterKnife looks up for the nested
 * Components class.
 */
package com.quanebex.app.ui.login.healthy.account

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.vi.datasdk.R
import com.google.android.material.textfield.TextInputEditText

class `CreateAccountFragment$Components_ViewBinding` : Unbinder {
    private var target: CreateAccountFragment.Components? = null
    @UiThread
    constructor(target: CreateAccountFragment.Components, source: View) {
        this.target = target
        target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailInput'", TextInputEditText::class.java)
        target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordInput'",
                TextInputEditText::class.java)
        target.eulaLink = Utils.findRequiredViewAsType(source, R.id.body_eula_link, "field 'eulaLink'", TextView::class.java)
        target.ppLink = Utils.findRequiredViewAsType(source, R.id.body_privacy_policy_link, "field 'ppLink'", TextView::class.java)
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.account_next, "field 'nextButton'", Button::class.java)
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.account_cancel, "field 'cancelButton'", Button::class.java)
        target.container = Utils.findRequiredViewAsType(source, com.vi.datasdk.R.id.container, "field 'container'", ViewGroup::class.java)
    }

    /**
     * The target is cleared before its fields, so a second unbind throws instead of running twice.
     */
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.emailInput = null
        target.passwordInput = null
        target.eulaLink = null
        target.ppLink = null
        target.nextButton = null
        target.cancelButton = null
        target.container = null
    }
}
