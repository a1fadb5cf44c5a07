/*
 * Lets the user send an invite to a client by email, phone or both. The init block assembles the
 * screen's behaviors, binds the form views, and pre-fills them from the client's membership on a
 * fresh start. Tapping the send menu item validates the form before the checked contact values go
 * to the presenter. The presenter answers through the View callbacks for the spinner, errors and
 * the success dialog, and dismissing that dialog leaves the screen. Each switch enables its input
 * and refreshes the menu, so sending is only possible while at least one switch is on.
 */
package com.quanebex.app.ui.sendinvite

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.Client
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.validators.CheckedCondition
import com.quanebex.app.validators.CompoundFieldAdapter
import com.quanebex.app.validators.RequiredPhoneValidator
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Condition
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp
import javax.inject.Inject

class SendInviteFragment : BehaviorFragment(),
        DefaultScrollBehavior,
        SendInvitePresenter.View,
        ScreenScopeInjectorBehavior.Injector<SendInviteComponent>,
        MessageDialogFragment.MessageDialogListener {

    @Inject
    lateinit var presenter: SendInvitePresenter

    /**
     * Arguments cannot be read while the fragment is being constructed, so the Client is read on
     * first access. If arguments are null, a crash message is reported and the `!!` then throws.
     */
    private val clientLazy = lazy( {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }

        arguments!!.requireFromBundle(Client::class.java)
    })

    val client: Client by clientLazy

    /**
     * These are the bound views plus the rules that FormValidator.validate reads from their
     * annotations. The lateinit fields stay unset until the binding behavior fills them, and
     * reading one earlier throws.
     */
    inner class Components {
        /**
         * The Condition ties these checks to email_check. The value must have non-whitespace text,
         * and it must match an address pattern: 1–256 characters that are neither whitespace nor
         * @, then @, then a domain label and one or more dot-separated labels.
         */
        @BindView(R.id.email_input)
        @Condition(value = CheckedCondition::class, viewId = R.id.email_check)
        @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.error_email_required)
        @RegExp(value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+\$", messageId = R.string.error_email)
        lateinit var emailInput: EditText

        @BindView(R.id.email_check)
        lateinit var emailCheck: SwitchCompat

        /**
         * The required-phone check is tied to phone_check through the Condition annotation.
         */
        @BindView(R.id.phone_input)
        @Condition(value = CheckedCondition::class, viewId = R.id.phone_check)
        @Custom(value = RequiredPhoneValidator::class, messageId = R.string.error_phone_required)
        lateinit var phoneInput: EditText

        @BindView(R.id.phone_check)
        lateinit var phoneCheck: SwitchCompat
    }

    val components = Components()

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this, {
                    // This factory reads `client`, which forces the lazy argument lookup. It can
                    // therefore only run once arguments are set.
                    DaggerSendInviteComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .sendInviteModule(SendInviteModule(client))
                            .build()
                }),
                FragmentMvpBehavior(this, this, { presenter }),
                TitleBehavior(R.string.coach_invite),

                AnalyticsBehavior("Send Invite"),

                BindViewBehavior(components) { bundle ->
                    FormValidator.registerViewAdapter(emailCheck::class.java, CompoundFieldAdapter::class.java)

                    // The listeners keep each input's enabled state in line with its switch. They
                    // also invalidate the menu so that its enabled state is checked again.
                    phoneCheck.setOnCheckedChangeListener { _, checked ->
                        phoneInput.isEnabled = checked

                        activity?.invalidateOptionsMenu()
                    }

                    emailCheck.setOnCheckedChangeListener { _, checked ->
                        emailInput.isEnabled = checked

                        activity?.invalidateOptionsMenu()
                    }

                    // On a restore (non-null bundle) pre-filling is skipped, so text the user
                    // already entered is not overwritten.
                    if (bundle == null) {
                        if (client.user?.membership != null) {
                            emailInput.setText(client.user?.membership?.email)
                            phoneInput.setText(client.user?.membership?.mobilePhone)
                            // A switch starts on only if its pre-filled value has non-whitespace
                            // text. For example, an email of "  " trims to length 0 and leaves the
                            // switch off. Because the listeners are already attached, a change
                            // here also updates the input and the menu.
                            emailCheck.isChecked = TextUtils.getTrimmedLength(emailInput.text) > 0
                            phoneCheck.isChecked = TextUtils.getTrimmedLength(phoneInput.text) > 0
                        }
                    }
                },

                MenuBehavior(R.menu.menu_send_invite, { item ->
                    when (item?.itemId) {
                        // Returning true marks the item as handled, and false leaves other items
                        // to other handlers.
                        R.id.menu_item_send_invite -> {
                            validateForm()
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }, { menu ->
                    menu?.findItem(R.id.menu_item_send_invite)?.isEnabled = components.phoneCheck.isChecked || components.emailCheck.isChecked
                })
        )
    }

    /**
     * Only the valid flag and the failures are forwarded; the list of passed fields is ignored.
     */
    private fun validateForm() {
        FormValidator.validate(context, components) { valid, failed, passed -> onValidationResult(valid, failed) }
    }

    private fun onValidationResult(valid: Boolean, failed: MutableList<FormValidator.ValidationFail>?) {
        if (valid) {
            // An unchecked channel is sent as null. A checked value is sent untrimmed, as typed.
            val email = if (components.emailCheck.isChecked) components.emailInput.text.toString() else null
            val phone = if (components.phoneCheck.isChecked) components.phoneInput.text.toString() else null

            // If the fragment is detached, the context is null and nothing is sent.
            context?.let {
                presenter.sendInvite(it, email, phone)
            }
        } else {
            // A null failure list is shown as empty.
            MessageDialogFragment.ErrorBuilder(this).setValidationFailures(failed.orEmpty()).show(childFragmentManager, null)
        }
    }

    /**
     * Request code 1 is what onDismissed checks to leave the screen.
     */
    override fun showInviteSentDialog() {
        MessageDialogFragment.Builder(this)
                .setTitleRes(R.string.coach_invite)
                .setMessageRes(R.string.invite_success_message)
                .setRequestCode(1)
                .show(childFragmentManager)
    }

    override fun onDismissed(requestCode: Int, payload: Any?) {
        // Leave the screen once the invite-sent dialog is dismissed
        if (requestCode == 1) {
            activity?.onBackPressed()
        }
    }

    override fun injectComponent(component: SendInviteComponent) {
        component.inject(this)
    }

    /**
     * The bottom bar is hidden on this screen.
     */
    override fun isBottomBarShown(): Boolean {
        return false
    }

    override fun showServiceError(serviceError: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, serviceError)
    }

    override fun showSpinner() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideSpinner() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    /**
     * The view is not attached here (false), because the fragment framework adds it to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_send_invite, container, false)
}
