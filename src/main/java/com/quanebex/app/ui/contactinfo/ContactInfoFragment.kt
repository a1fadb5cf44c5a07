/*
 * Shows and edits the user's membership contact details and sends valid edits to
 * ContactInfoPresenter. The init block wires behaviors in this order: presenter injection, the MVP
 * link, title and analytics, view binding into Components, and the submit menu. The presenter
 * drives the screen through the View callbacks: it fills the form, supplies the state list and
 * reports save results. The fragment decides what to show from presenter.infoType and
 * presenter.isEditable(). Validation runs on focus loss, on resume and on submit. Each path merges
 * the annotation checks on Components with the country-based postal code check in
 * showValidationResults before anything is saved.
 */
package com.quanebex.app.ui.contactinfo

import com.quanebex.app.R
import com.quanebex.app.api.models.Membership
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.domain.State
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
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.kotlin.findViewsOfType
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.show
import com.quanebex.app.validators.PhoneValidator
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.BrandedInfoView
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.quanebex.app.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.FormValidator.ValidationFail
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp
import javax.inject.Inject

/**
 * Membership's country or club's country or USA.
 */
internal fun Membership.getContactCountry(): String {
    // The result feeds PostCodeStrategy.fromCountry in showMembership and in the presenter's
    // validateInput and loadStates, so all three work from the same country.
    return country ?: club.country ?: "US"
}

/**
 * Only USA gets the ZIP wording; CANADA and OTHER share the generic postal code message.
 */
internal fun PostCodeStrategy.getValidationErrorMessage(): Int {
    return when (this) {
        PostCodeStrategy.USA -> R.string.valid_zip
        else -> R.string.valid_post_code
    }
}

/**
 * USA accepts exactly 5 or 9 digits, so "12345" and "123456789" pass while "12345-6789" fails.
 * CANADA needs letter, digit, letter, a space, then digit, letter, digit, with the first letter
 * limited to the listed set; "A1B 2C3" passes and "A1B2C3" fails. OTHER accepts anything, so its
 * check never fails.
 */
internal fun PostCodeStrategy.getValidationRegexp(): String {
    return when (this) {
        PostCodeStrategy.USA -> "^\\d{5}(\\d{4})?\$"
        PostCodeStrategy.CANADA -> "^[ABCEGHJKLMNPRSTVXY]{1}\\d{1}[A-Z]{1} \\d{1}[A-Z]{1}\\d{1}\$"
        else -> ".*"
    }
}

class ContactInfoFragment : BehaviorFragment(), ContactInfoPresenter.View,
    ScreenScopeInjectorBehavior.Injector<ContactInfoComponent>, DefaultScrollBehavior {

    /**
     * Set by injectComponent when ScreenScopeInjectorBehavior runs; reading this lateinit before
     * that throws.
     */
    @Inject lateinit var presenter: ContactInfoPresenter

    /**
     * Single holder of the bound views and their validation annotations, used both as the binding
     * target and as the object FormValidator inspects.
     */
    val components = Components()

    init {
        // The presenter is handed to FragmentMvpBehavior through a lambda, so the lateinit field
        // is not read while this constructor runs, before injection has filled it.
        addBehaviors(
                // Dependency Injection
                ScreenScopeInjectorBehavior(this) {
                    // Builds the screen-scoped component from the legacy app component.
                    // requiredContext() needs the fragment to be attached.
                    DaggerContactInfoComponent
                        .builder()
                        .userComponent(App.getUserComponent(requiredContext()))
                        .contactInfoModule(ContactInfoModule())
                        .build()
                },

                // MVP presenter
                FragmentMvpBehavior(this, this) { presenter },

                // UI behaviours
                TitleBehavior(R.string.screen_title_contact_info),
                AnalyticsBehavior("Contact Info"),
                BindViewBehavior(components) { _ ->
                    inputViews = this@ContactInfoFragment.components.container!!.findViewsOfType(EditText::class.java) +
                        this@ContactInfoFragment.components.container!!.findViewsOfType(Spinner::class.java)

                    // Validates only the field that lost focus. It passes false for
                    // focusFirstFail, so a failing field does not pull focus back. Nothing runs
                    // for non-editable variants or while the fragment is not resumed.
                    val onFocusChangeListener = View.OnFocusChangeListener { view, focused ->
                        if (!focused && presenter.isEditable() && isResumed) {
                            FormValidator.validateSingleView(
                                this@ContactInfoFragment.components,
                                this@ContactInfoFragment.components.container!!, view
                            ) { result, failed, passed ->
                                showValidationResults(result, failed, passed, false)
                            }
                        }
                    }
                    // The keyboard's Done action submits the whole form and consumes the event;
                    // any other action returns false so default handling continues.
                    val onEditorActionListener = TextView.OnEditorActionListener { _, id, _ ->
                        if (id == EditorInfo.IME_ACTION_DONE) {
                            submitForm()
                            true
                        } else {
                            false
                        }
                    }

                    // Only EditText entries get these listeners; Spinners in inputViews are shown
                    // and hidden with the rest but are checked only when the whole form is
                    // validated.
                    inputViews
                        .filterIsInstance<EditText>()
                        .forEach { editText ->
                            editText.onFocusChangeListener = onFocusChangeListener
                            editText.setOnEditorActionListener(onEditorActionListener)
                        }
                },

                // Default menu items
                MenuBehavior(R.menu.contact_info, selected@{ item: MenuItem ->
                    if (item.itemId == R.id.submit) {
                        // Returns true whether or not validation passes, because submitForm
                        // reports failures through field errors rather than through the menu.
                        submitForm()
                        return@selected true
                    }
                    false
                }, { menu: Menu? ->
                    menu?.findItem(R.id.submit)?.isEnabled = presenter.isEditable()
                    // The submit item is enabled only when the presenter allows editing and is
                    // hidden for READONLY. COACH and PENDING therefore always show it disabled,
                    // since isEditable() is false for both.
                    menu?.findItem(R.id.submit)?.isVisible = presenter.infoType != InfoType.READONLY
                })
        )
    }

    override fun isBottomBarShown(): Boolean = false


    /**
     * Uses the shared default spinner dialog in the child fragment manager; the presenter pairs
     * each call with hideLoading.
     */
    override fun showLoading() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideLoading() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    /**
     * Runs at least twice per attach: once from onAttachView before the states arrive, and again
     * from showStates. Every step here must therefore tolerate being repeated.
     */
    override fun showMembership(membership: Membership) {
        // Non-editable variants hide every input view, the state spinner included.
        if (presenter.isEditable()) {
            show(*components.inputViews.toTypedArray())
        } else {
            hide(*components.inputViews.toTypedArray())
        }

        val infoType: InfoType = presenter.infoType

        // The pending warning is shown only for the PENDING type
        components.pendingWarning!!.visibility = if (infoType == InfoType.PENDING) View.VISIBLE else View.GONE

        // The info header is shown for the INFO, COACH and READONLY types
        components.infoView!!.visibility = when {
            infoType == InfoType.INFO -> View.VISIBLE
            infoType == InfoType.COACH -> View.VISIBLE
            infoType == InfoType.READONLY -> View.VISIBLE
            else -> View.GONE
        }
        // PENDING falls through to empty text; its header is gone and the pending warning is shown
        // instead.
        components.infoView!!.descriptionView.text = when (infoType) {
            InfoType.COACH -> context?.getString(R.string.contact_info_coach_warning)
            InfoType.READONLY -> context?.getString(R.string.contact_info_readonly_warning)
            InfoType.INFO -> context?.getString(R.string.contact_info_info_warning)
            else -> ""
        }

        components.firstNameInput!!.setText(membership.firstName)
        components.lastNameInput!!.setText(membership.lastName)
        components.emailInput!!.setText(membership.email)
        components.homeNumberInput!!.setText(membership.homePhone)
        components.mobileNumberInput!!.setText(membership.mobilePhone)
        components.workNumberInput!!.setText(membership.workPhone)
        components.workExtInput!!.setText(membership.workPhoneExt)
        components.emergencyNumberInput!!.setText(membership.emergencyPhone)
        components.address1Input!!.setText(membership.address1)
        components.address2Input!!.setText(membership.address2)
        components.cityInput!!.setText(membership.city)
        val stateInputSpinner = components.stateInputSpinner!!
        // The adapter is null until showStates installs one; in that case the selection falls back
        // to position 0.
        val adapter = stateInputSpinner.adapter as? ArrayAdapter<String>
        val state = membership.state ?: ""
        // A state missing from the list is inserted at the top so it can still be shown and
        // selected. For example, a null state becomes "" here, and membership() turns a selected
        // "" back into null. A later call finds the entry already present and does not insert it
        // again.
        if (adapter != null && adapter.getPosition(state) < 0) adapter.insert(state, 0)
        stateInputSpinner.setSelection(adapter?.getPosition(state) ?: 0)
        components.postalCodeInput!!.setText(membership.zip)

        // The postal field follows the stored membership country. USA gets a number keyboard
        // capped at 9 characters, CANADA is capped at 7 upper-cased characters, and OTHER gets no
        // filters.
        val postCodeStrategy = PostCodeStrategy.fromCountry(membership.getContactCountry())
        components.postalCodeInput!!.inputType = postCodeStrategy.inputType
        components.postalCodeInput!!.filters = postCodeStrategy.filters
    }

    /**
     * Replaces the spinner's adapter with the fetched abbreviations, then refills the form so the
     * saved state is selected from the new list.
     */
    override fun showStates(states: List<State>, membership: Membership) {
        val spinner = components.stateInputSpinner!!
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item)
        adapter.addAll(states.map { it.abbreviation })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        showMembership(membership)
    }

    /**
     * The only button leaves the screen through the activity's onBackPressed; when the fragment
     * has no activity, no dialog is shown.
     */
    override fun showStatesError(e: Throwable) {
        activity?.apply {
            AlertDialog.Builder(this)
                .setTitle(R.string.contact_info_error_fetching_states_title)
                .setMessage(R.string.contact_info_error_fetching_states)
                .setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int ->
                    onBackPressed()
                }.show()
        }
    }

    /**
     * After a save the screen closes itself with a back press; the presenter has already merged
     * the new values into the session user.
     */
    override fun showUpdateSuccess() {
        Toast.show(context, getString(R.string.saved_confirmation))
        activity?.onBackPressed()
    }

    /**
     * Shows the shared service error dialog tagged as a saving failure; the form keeps what was
     * entered.
     */
    override fun showUpdateError(e: Throwable) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, ServiceError(ServiceError.Type.Saving, e))
    }

    /**
     * Called by ScreenScopeInjectorBehavior with the component it built, which fills presenter.
     */
    override fun injectComponent(component: ContactInfoComponent) {
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.contact_info_screen, container, false)

    override fun onResume() {
        super.onResume()
        // validate the whole form every time the screen resumes
        if (presenter.isEditable())
            // Errors appear at once and focus moves to the first failure; no success action is
            // passed, so resuming never saves.
            FormValidator.validate(context, components) { result, failed, passed -> handleResumeValidation(result, failed, passed) }
    }

    /**
     * Does nothing for non-editable variants; otherwise a fully valid form is turned into a
     * Membership and handed to presenter.updateMembership.
     */
    fun submitForm() {
        if (presenter.isEditable()) {
            FormValidator.validate(context, components) { result, failed, passed -> handleSubmitValidation(result, failed, passed) }
        }
    }

    private fun handleResumeValidation(result: Boolean, failed: List<ValidationFail>, passed: List<View>) =
        showValidationResults(result, failed, passed, focusFirstFail = true, successAction = null)

    /**
     * The Membership is built only inside the success action, so input that fails any check never
     * reaches the presenter.
     */
    private fun handleSubmitValidation(result: Boolean, failed: List<ValidationFail>, passed: List<View>) =
        showValidationResults(result, failed, passed, focusFirstFail = true) { presenter.updateMembership(membership()) }

    @JvmOverloads
    fun showValidationResults(
        result: Boolean,
        failed: List<ValidationFail>,
        passed: List<View>,
        focusFirstFail: Boolean = true,
        successAction: (() -> Unit)? = null
    ) {
        val fieldPostalValidations = validatePostalCode(passed)
        val customValidations = failed.map { ValidationFailResult(it.view, it.message) } + fieldPostalValidations
        val customSuccessViews = fieldPostalValidations.map { it.getTargetView() }
        // Views that passed FormValidator but failed the postal check are removed here, so the
        // error just set on them is not cleared below.
        val finalSuccess = passed.subtract(customSuccessViews)
        val finalResult = result && customValidations.none()

        if(!finalResult) {
            for(fail in customValidations) {
                val view = fail.view
                val message = fail.message
                // Errors go on the enclosing TextInputLayout; a view without one shows nothing.
                view.findAncestorOfType(TextInputLayout::class.java)?.error = message
            }

            // focus on the first element as in the form validation
            if (focusFirstFail){
                // Focus goes to the first failure reported by FormValidator.
                val view = failed.firstOrNull()?.view
                view?.run { requestFocus() }
            }
        }

        for (view in finalSuccess){
            // Passed views have their error display turned off, which removes messages left from
            // an earlier pass.
            view.findAncestorOfType(TextInputLayout::class.java)?.isErrorEnabled = false
        }

        if (finalResult)
            // Runs only when both FormValidator and the postal check pass; on the submit path this
            // is where saving starts.
            successAction?.invoke()
    }

    /**
     * The country pattern is checked only when the postal input is among the views FormValidator
     * passed. A field that already failed its annotation check therefore gets only that one
     * message.
     */
    private fun validatePostalCode(passed: List<View>): List<ValidationFailResult> {
        val result = mutableListOf<ValidationFailResult>()

        if (passed.isNotEmpty()) {
            if (passed.any { it.id == R.id.postal_code_input }) {
                // The country comes from the stored membership, since the form has no country
                // field.
                val validationResult = presenter.validateInput(components.postalCodeInput!!.text)
                if (!validationResult.isValid) {
                    // An invalid result is expected to carry a message id, which getString needs
                    // below.
                    Exceptions.crashIf(
                            validationResult.errorId == null,
                            "if the validation is invalid the error message is required"
                    )
                    val fail = ValidationFailResult(components.postalCodeInput!!, getString(validationResult.errorId!!))
                    result.add(fail)
                }
            }
        }
        return result
    }

    /**
     * Builds a fresh Membership with only the contact fields filled, each trimmed. The presenter
     * copies exactly these fields onto the stored membership through mergeMembership.
     */
    private fun membership(): Membership {
        val result = Membership.Builder().build()
        result.firstName = UIHelper.getTrimmedText(components.firstNameInput!!)
        result.lastName = UIHelper.getTrimmedText(components.lastNameInput!!)
        result.email = UIHelper.getTrimmedText(components.emailInput!!)
        result.homePhone = UIHelper.getTrimmedText(components.homeNumberInput!!)
        result.mobilePhone = UIHelper.getTrimmedText(components.mobileNumberInput!!)
        result.workPhone = UIHelper.getTrimmedText(components.workNumberInput!!)
        result.workPhoneExt = UIHelper.getTrimmedText(components.workExtInput!!)
        result.emergencyPhone = UIHelper.getTrimmedText(components.emergencyNumberInput!!)
        result.address1 = UIHelper.getTrimmedText(components.address1Input!!)
        result.address2 = UIHelper.getTrimmedText(components.address2Input!!)
        result.city = UIHelper.getTrimmedText(components.cityInput!!)
        // With no adapter, or an empty entry selected, the state is stored as null rather than "".
        result.state = components.stateInputSpinner!!.selectedItem?.toString()?.takeIf { it.isNotEmpty() }
        result.zip = UIHelper.getTrimmedText(components.postalCodeInput!!)
        return result
    }

    @Suppress("unused")
    inner class Components {
        @BindView(R.id.first_name_input) @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.first_name_required, order = 0) var firstNameInput: EditText? = null
        @BindView(R.id.last_name_input) @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.last_name_required, order = 1) var lastNameInput: EditText? = null
        /**
         * Must pass both the required check and the pattern, and each failure has its own message.
         */
        @BindView(R.id.email_input) @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.email_required, order = 2) @RegExp(value = "^(?!(www\\.|http))[a-zA-Z0-9\\.\\_\\-]{0,255}[a-zA-Z0-9\\_\\-]\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+", messageId = R.string.email_invalid) var emailInput: EditText? = null
        @BindView(R.id.home_number_input) @Custom(value = PhoneValidator::class, messageId = R.string.home_phone_invalid) var homeNumberInput: EditText? = null
        @BindView(R.id.mobile_number_input) @Custom(value = PhoneValidator::class, messageId = R.string.mobile_phone_invalid) var mobileNumberInput: EditText? = null
        @BindView(R.id.work_number_input) @Custom(value = PhoneValidator::class, messageId = R.string.work_phone_invalid) var workNumberInput: EditText? = null
        @BindView(R.id.work_ext_input) var workExtInput: EditText? = null
        @BindView(R.id.emergency_number_input) @Custom(value = PhoneValidator::class, messageId = R.string.emergency_phone_invalid) var emergencyNumberInput: EditText? = null
        @BindView(R.id.address1_input) @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.address1_required, order = 3) var address1Input: EditText? = null
        @BindView(R.id.address2_input) var address2Input: EditText? = null
        @BindView(R.id.city_input) @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.city_required, order = 4) var cityInput: EditText? = null
        @BindView(R.id.state_input_spinner) var stateInputSpinner: Spinner? = null
        /**
         * On top of this required check, showValidationResults adds the country-specific pattern
         * check.
         */
        @BindView(R.id.postal_code_input) @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.postal_code_required, order = 5) var postalCodeInput: EditText? = null
        @BindView(R.id.pending_warning) var pendingWarning: View? = null
        @BindView(R.id.info) var infoView: BrandedInfoView? = null
        /**
         * Root under which inputViews are gathered, and the scope passed to single-view
         * validation.
         */
        @BindView(R.id.container) var container: ViewGroup? = null
        /**
         * Every EditText and then every Spinner under container, collected in the BindViewBehavior
         * callback after binding. showMembership reads it, so it must not run before binding.
         */
        lateinit var inputViews: List<View>
    }
}
