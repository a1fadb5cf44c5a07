/*
 * Collects an Evolt email and phone number, validates them from the field annotations, and passes
 * the trimmed values to the presenter to send a verification code. The init block installs
 * behaviors: a screen-scoped Dagger component fills presenter, the MVP behavior connects it to
 * this view, and the bind behavior attaches click handlers once views are bound. The presenter
 * answers through the View methods here. onCodeSent routes to the code-entry screen with the same
 * email and phone, showMembership opens the club profile, and showBlockingWait and showError drive
 * child dialogs.
 */
package com.quanebex.app.ui.evolt.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.User
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.prospects.ClubProfileActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.nav.routes.EvoltRoutes
import com.quanebex.app.utils.LocaleUtils
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp

import java.util.Locale

import javax.inject.Inject

class EvoltVerifyAccountFragment : BehaviorFragment(),
    EvoltVerifyAccountPresenter.View,
    DefaultScrollBehavior,
    ScreenScopeInjectorBehavior.Injector<EvoltVerifyAccountComponent> {

    init {
        // presenterProvider is a lambda because presenter is a lateinit field that is still unset
        // while init runs. The field is read only when the behavior invokes the lambda.
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { _ ->
                DaggerEvoltVerifyAccountComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .evoltVerifyAccountModule(EvoltVerifyAccountModule())
                    .build()
            },
            FragmentMvpBehavior(
                fragment = this,
                view = this,
                presenterProvider = { presenter }
            ),
            TitleBehavior(titleResId = R.string.toolbar_title_enter_your_details),
            AnalyticsBehavior("Evolt Verify Account"),
            BindViewBehavior(this) { _ ->
                nextButton.setOnClickListener { validateAndSubmit() }
                // Contact gym is handled by the presenter. This fragment only opens the club
                // profile, in showMembership(user, club).
                contactGym.setOnClickListener { presenter.showMembership() }
            },
        )
    }

    @BindView(R.id.next_2_button)
    lateinit var nextButton: Button

    @Inject
    lateinit var presenter: EvoltVerifyAccountPresenter

    @BindView(R.id.email_edit_text)
    @Custom(
        value = TrimmedNotEmptyValidator::class,
        messageId = R.string.editext_field_empty
    )
    @RegExp(
        value = """^[^\s\@]{1,256}\@[(\p{L}\p{M}*)\p{N}][(\p{L}\p{M}*)\p{N}\\-]{0,64}(\.[(\p{L}\p{M}*)\p{N}][(\p{L}\p{M}*)\p{N}\\-]{0,25})+$""",
        messageId = R.string.edittext_invalid_email
    )
    lateinit var emailInput: TextInputEditText

    @BindView(R.id.phone_edit_text)
    @Custom(
        value = TrimmedNotEmptyValidator::class,
        messageId = R.string.phone_required
    )
    /**
     * The phone only has to be non-blank after trimming; no format is checked here.
     */
    lateinit var phoneInput: TextInputEditText

    @BindView(R.id.contact_gym_textview)
    lateinit var contactGym: TextView

    /**
     * Built from the host activity on first inflation, so it must not be read before the fragment
     * is attached.
     */
    private val contextThemeWrapper: ContextThemeWrapper by lazy {
        ContextThemeWrapper(activity, R.style.AppTheme_Profile)
    }

    private val deviceCountryAbbr: String by lazy {
        LocaleUtils.getCountryCode(
            context = requireContext()
        ).uppercase(Locale.getDefault())
    }

    override fun isToolbarEnabled() = false

    override fun injectComponent(component: EvoltVerifyAccountComponent) {
        component.inject(fragment = this)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(
            context = context,
            fragmentManager = childFragmentManager,
            error = error
        )
    }

    /**
     * Driven by the presenter's loading changes: true shows and false dismisses the default
     * spinner in childFragmentManager.
     */
    override fun showBlockingWait(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    override fun showMembership(user: User, club: Club) {
        startActivity(ClubProfileActivity.newIntent(requireContext(), club, user))
    }

    /**
     * Forwards the same email and phone that were submitted to the code-entry route.
     */
    override fun onCodeSent(email: String, phoneNumber: String) {
        RouteTo(this)
            .accountRoutes
            .evolt
            .showVerificationCode(
                email = email,
                phoneNumber = phoneNumber,
            )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clones the inflater so this layout inflates under AppTheme_Profile without changing the
        // host activity's theme.
        val localInflater = inflater.cloneInContext(contextThemeWrapper)

        return localInflater.inflate(
            R.layout.fragment_evolt_verify_account,
            container,
            false
        )

    }

    private fun validateAndSubmit() {
        // FormValidator reads the validation annotations on this fragment's fields. The callback
        // renders the outcome, and the returned flag decides whether anything is sent.
        val isValid: Boolean = FormValidator.validate(context, this) { result, failed, passed ->
            showValidationResult(
                valid = result,
                failedValidations = failed,
                passedValidations = passed
            )
        }

        if (isValid) {
            // Both values are trimmed, matching the trimmed checks, so surrounding spaces never
            // reach the request.
            presenter.sendVerificationCode(
                email = UIHelper.getTrimmedText(emailInput),
                phoneNumber = UIHelper.getTrimmedText(phoneInput)
            )

        }
    }

    //region Validation
    private fun showValidationResult(
        valid: Boolean,
        failedValidations: List<FormValidator.ValidationFail>,
        passedValidations: List<View>,
        showFirstError: Boolean = true
    ) {
        if (!valid) {
            for (fail in failedValidations) {
                // Errors show on the enclosing TextInputLayout; a field without one gets no
                // message.
                val textInputLayout = fail.view.findAncestorOfType(TextInputLayout::class.java)
                textInputLayout?.error = fail.message
            }

            if (showFirstError) {
                // Only the first failure takes focus, in the order FormValidator reported them.
                failedValidations.firstOrNull()?.view?.requestFocus()
            }
        }

        // This runs on success as well, so messages left from an earlier failed attempt are
        // cleared once a field passes.
        for (v in passedValidations) {
            val tilEd = v.findAncestorOfType(TextInputLayout::class.java)
            tilEd?.error = null
        }
    }
    //endregion
}
