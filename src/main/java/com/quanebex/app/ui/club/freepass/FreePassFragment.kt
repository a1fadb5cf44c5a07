/*
 * Shows a trial pass request form, validates it, turns its fields into a FreePass and hands that
 * to the presenter. The presenter answers through the View callbacks, which show a wait spinner,
 * an error dialog or a success dialog. All wiring happens in init: Dagger injection, presenter
 * binding, analytics, view binding with field setup, and the save menu. The state field depends on
 * the locale: en_US gets a spinner of full state names that is sent as an abbreviation, while any
 * other locale gets free text. Closing the success dialog ends the activity.
 */
package com.quanebex.app.ui.club.freepass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.FreePass
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.kotlin.findViewsOfType
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.validators.RequiredPhoneValidator
import com.quanebex.app.validators.TextInputLayoutValidator
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp

import java.util.Locale

import javax.inject.Inject

class FreePassFragment : BehaviorFragment(), FreePassPresenter.View, ScreenScopeInjectorBehavior.Injector<FreePassComponent>, DefaultScrollBehavior, MessageDialogFragment.MessageDialogListener {
    /**
     * Set when injectComponent runs, so it can't be used before the injector behavior has built
     * the component.
     */
    @Inject
    lateinit var presenter: FreePassPresenter

    /**
     * Lazy so that arguments are first read after the fragment is attached. If they are null, a
     * crash message is reported first and then the !! throws.
     */
    private val club: Club by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(Club::class.java)
    }

    /**
     * Only its state is used here, to preselect the spinner. The submitted pass is always built
     * fresh by buildFreePass.
     */
    private var freePass: FreePass = FreePass()

    /**
     * stateNames and stateAbbreviations are parallel arrays: the name at index i belongs with the
     * abbreviation at index i, and buildFreePass relies on that.
     */
    private val stateNames: Array<String> by lazy {
        resources.getStringArray(R.array.state_names)
    }
    private val stateAbbreviations: Array<String> by lazy {
        resources.getStringArray(R.array.state_abbreviations)
    }

    /**
     * Views bound by BindViewBehavior. TextInputLayoutValidator reads the validation annotations,
     * and order ranks the required-field checks from 0 to 7. street2Input has no validator, so it
     * is optional.
     */
    inner class Components {
        @BindView(R.id.first_name_input)
        @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.first_name_required, order = 0)
        lateinit var firstNameInput: TextInputEditText

        @BindView(R.id.last_name_input)
        @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.last_name_required, order = 1)
        lateinit var lastNameInput: TextInputEditText

        /**
         * Email must both be non-empty after trimming and match the pattern, and each check has
         * its own message.
         */
        @BindView(R.id.email_input)
        @RegExp(value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+$", messageId = R.string.invalid_email)
        @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.email_required, order = 2)
        lateinit var emailInput: TextInputEditText

        @BindView(R.id.phone_input)
        @Custom(value = RequiredPhoneValidator::class, messageId = R.string.invalid_phone_number, order = 3)
        lateinit var phoneInput: TextInputEditText

        @BindView(R.id.street1_input)
        @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.address_line_one_required, order = 4)
        lateinit var street1Input: TextInputEditText

        @BindView(R.id.street2_input)
        lateinit var street2Input: TextInputEditText

        @BindView(R.id.city_input)
        @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.city_required, order = 5)
        lateinit var cityInput: TextInputEditText

        @BindView(R.id.state_input_spinner_container)
        lateinit var stateInputSpinnerContainer: View

        @BindView(R.id.state_input_spinner)
        lateinit var stateInputSpinner: Spinner

        @BindView(R.id.state_input)
        @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.state_or_province_required, order = 6)
        lateinit var stateInput: TextInputEditText

        @BindView(R.id.zip_input)
        @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.zip_required, order = 7)
        lateinit var zipInput: TextInputEditText

        @BindView(R.id.free_pass_container)
        lateinit var container: ViewGroup
    }

    /**
     * Created when the fragment is, so BindViewBehavior can fill these fields before
     * componentConfiguration uses them.
     */
    val components = Components()

    init {
        // The screen-scoped component depends on the app's user component, so the presenter can
        // share user-level objects.
        addBehaviors(ScreenScopeInjectorBehavior(this) {
            DaggerFreePassComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .freePassModule(FreePassModule())
                    .build()
        },
                FragmentMvpBehavior<FreePassPresenter.View, FreePassPresenter>(this, this) { presenter },
                AnalyticsBehavior("Trial Pass"),
                BindViewBehavior<FreePassFragment.Components>(components,
                        componentConfiguration = { savedInstanceState ->
                            freePass.state = club.state
                            if (isUsLocale) {
                                // For en_US the spinner lists the full names from state_names, and
                                // the free-text state field is hidden.
                                val adapter = ArrayAdapter.createFromResource(requireActivity(),
                                        R.array.state_names, android.R.layout.simple_spinner_item)
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                stateInputSpinner.adapter = adapter

                                val state = freePass.state
                                if (state != null) {
                                    // The club's state is matched against full names, not
                                    // abbreviations. For example, a club state equal to the third
                                    // entry of state_names selects position 2.
                                    stateInputSpinner.setSelection(stateNames.indexOf(state))
                                }

                                stateInput.visibility = View.GONE
                                // The TextInputLayout wrapper is hidden as well, so no empty
                                // labelled box is left behind.
                                stateInput.findAncestorOfType(TextInputLayout::class.java)?.visibility = View.GONE
                            } else {
                                // Outside en_US the spinner is hidden, and the user types the
                                // state or province.
                                stateInputSpinnerContainer.visibility = View.GONE
                            }

                            val onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                                if (!hasFocus && isResumed) {
                                    // Each field is checked as it loses focus. The isResumed check
                                    // skips focus changes during setup and restore, so no errors
                                    // appear before the user edits.
                                    TextInputLayoutValidator.validateSingleView(components, components.container, view)
                                }
                            }
                            components.container.findViewsOfType(EditText::class.java).forEach { child ->
                                child.onFocusChangeListener = onFocusChangeListener
                            }
                        }),
                MenuBehavior(R.menu.club_free_pass_fragment_callback_menu, { menuItem ->
                    when (menuItem.itemId) {
                        // Save runs the whole-form validation and submit, and returns true to
                        // consume the click.
                        R.id.save -> {
                            submitForm()
                            true
                        }
                        else -> false
                    }
                }))
    }

    /**
     * All text values are trimmed. For en_US the selected name is mapped to its abbreviation by
     * position: a selection at index 4 of stateNames yields stateAbbreviations[4].
     */
    private fun buildFreePass(): FreePass {
        var state: String
        if (isUsLocale) {
            state = components.stateInputSpinner.selectedItem.toString()
            state = stateAbbreviations[stateNames.indexOf(state)]
        } else {
            state = UIHelper.getTrimmedText(components.stateInput)
        }

        return FreePass.Builder()
                .setClub(club)
                .setFirstName(UIHelper.getTrimmedText(components.firstNameInput))
                .setLastName(UIHelper.getTrimmedText(components.lastNameInput))
                .setEmail(UIHelper.getTrimmedText(components.emailInput))
                .setPhoneNumber(UIHelper.getTrimmedText(components.phoneInput))
                .setAddress1(UIHelper.getTrimmedText(components.street1Input))
                .setAddress2(UIHelper.getTrimmedText(components.street2Input))
                .setCity(UIHelper.getTrimmedText(components.cityInput))
                .setState(state)
                .setZip(UIHelper.getTrimmedText(components.zipInput))
                .build()
    }

    /**
     * Compares the whole default locale with Locale.US (en_US). For example, es_US doesn't match
     * and gets the free-text field.
     */
    private val isUsLocale: Boolean
        get() = Locale.US == Locale.getDefault()

    /**
     * The lambda runs only when every annotated field passes, so presenter.submitFreePass never
     * receives an unvalidated form.
     */
    private fun submitForm() {
        TextInputLayoutValidator.validateForm(context, components) {
            presenter.submitFreePass(buildFreePass())
        }
    }

    /**
     * Request code 1 belongs to the success dialog, so dismissing it closes the activity. Other
     * codes are ignored.
     */
    override fun onDismissed(requestCode: Int, payload: Any?) {
        when (requestCode) {
            1 -> {
                activity?.finish()
            }
        }
    }

    /**
     * attachToRoot is false because the fragment manager attaches the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_club_free_pass, container, false)

    /**
     * Called by ScreenScopeInjectorBehavior with the component built in init, and it fills
     * presenter.
     */
    override fun injectComponent(component: FreePassComponent) {
        component.inject(this)
    }

    /**
     * Uses request code 1 so that onDismissed finishes the activity once the user closes this
     * dialog.
     */
    override fun showSuccess() {
        MessageDialogFragment.Builder(this)
                .setRequestCode(1)
                .setTitleRes(R.string.pass_requested_title)
                .setMessageRes(R.string.pass_requested_message)
                .show(childFragmentManager, null)
    }

    /**
     * Toggled by the presenter around the request. Both paths use childFragmentManager, so dismiss
     * finds the spinner that show added.
     */
    override fun setBlockingWait(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    /**
     * Shows the presenter's ServiceError in a dialog owned by this fragment's child fragment
     * manager.
     */
    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }
}
