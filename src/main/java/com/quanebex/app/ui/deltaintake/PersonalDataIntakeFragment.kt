/*
 * Shows and edits a member's personal data during an intake step: first and last name, birth date,
 * measurement units, weight and height. A screen-scoped Dagger component injects the presenter,
 * and the presenter pushes a MemberDataVM into showMemberData. The fragment hands typed names and
 * birth date back through reconcileMemberData. Weight and height cannot be typed: a picker dialog
 * returns them in metric through onPickerConfirmed, and they go straight to the presenter.
 * Validation runs when a field loses focus and on submit, both through handleValidation, and close
 * routes to one of two next screens depending on a Boolean argument.
 */
package com.quanebex.app.ui.deltaintake

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.quanebex.app.App
import com.vi.datasdk.R
import com.quanebex.app.api.models.MeasureUnitsType
import com.quanebex.app.api.models.getUnitsFor
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.DatePickerDialogHelper
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UnitConverter
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.kotlin.findViewsOfType
import com.quanebex.app.utils.kotlin.focusAndShowKeyboard
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.PickWeightOrHeightDialogFragment
import com.quanebex.app.widget.adapter.NoFilterAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class PersonalDataIntakeFragment : BehaviorFragment(),
        PersonalDataIntakePresenter.View,
        ScreenScopeInjectorBehavior.Injector<PersonalDataIntakeComponent>,
        DefaultScrollBehavior,
        PickWeightOrHeightDialogFragment.PikerDialogListener {

    @Inject
    lateinit var presenter: PersonalDataIntakePresenter

    private val screen = DeltaIntakeScreens.MEMBER
    /**
     * Reads a required Boolean from the fragment arguments on first access, so it must not be
     * touched before arguments are attached. With null arguments it reports a crash message and
     * then the !! throws a NullPointerException anyway. Only close uses it, to pick the next
     * intake screen.
     */
    private val requireFirstIntakeArgument: Boolean by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(Boolean::class.javaObjectType)
    }

    companion object

    inner class Components {
        @BindView(R.id.content)
        lateinit var content: ViewGroup

        @BindView(R.id.intake_progress)
        lateinit var intakeProgress: ProgressBar

        @BindView(R.id.firstName_input)
        @Custom(messageId = R.string.first_name_required, value = TrimmedNotEmptyValidator::class)
        lateinit var firstNameInput: TextInputEditText

        @BindView(R.id.lastName_input)
        @Custom(messageId = R.string.last_name_required, value = TrimmedNotEmptyValidator::class)
        lateinit var lastNameInput: TextInputEditText

        @BindView(R.id.birthdate_inputLayout)
        lateinit var birthdateInputLayout: TextInputLayout

        @BindView(R.id.birthdate_input)
        @Custom(messageId = R.string.birthdate_required, value = TrimmedNotEmptyValidator::class)
        lateinit var birthdateInput: AutoCompleteTextView

        @BindView(R.id.units_input)
        lateinit var unitsInput: AutoCompleteTextView

        @BindView(R.id.weight_inputLayout)
        lateinit var weightInputLayout: TextInputLayout

        @BindView(R.id.weight_input)
        @Custom(messageId = R.string.weight_required, value = TrimmedNotEmptyValidator::class)
        lateinit var weightInput: AutoCompleteTextView

        @BindView(R.id.height_inputLayout)
        lateinit var heightInputLayout: TextInputLayout

        @BindView(R.id.height_input)
        @Custom(messageId = R.string.height_required, value = TrimmedNotEmptyValidator::class)
        lateinit var heightInput: AutoCompleteTextView

        @BindView(R.id.continue_button)
        lateinit var continueButton: Button
    }

    private val components = Components()

    /**
     * Lazy because activity is only available once the fragment is attached; onCreateView uses it
     * to theme the inflater.
     */
    private val contextThemeWrapper by lazy {
        ContextThemeWrapper(
                activity,
                R.style.AppFormTheme
        )
    }

    init {
        // Each behavior hooks into the fragment lifecycle. The injector behavior builds the
        // component that fills presenter, and FragmentMvpBehavior reads presenter through a
        // provider lambda, so it only sees the field after injection has happened. The
        // configuration lambda wires listeners once the views are bound.
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    DaggerPersonalDataIntakeComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .personalDataIntakeModule(PersonalDataIntakeModule())
                            .build()
                },
                FragmentMvpBehavior(
                        fragment = this,
                        view = this,
                        presenterProvider = { presenter }),
                TitleBehavior(R.string.intake_personal_info_title),
                AnalyticsBehavior("Delta Intake Member Data"),
                BindViewBehavior(
                        components,
                        componentConfiguration = { _ ->

                            intakeProgress.progress = screen.progress

                            val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                                if (!hasFocus && view.isEnabled && isResumed) {
                                    // Validates only the field that lost focus. Disabled fields
                                    // and a fragment that is not resumed are skipped.
                                    // focusFirstFail is false so that leaving a field does not
                                    // pull focus back onto it.
                                    FormValidator.validateSingleView(this, content, view) { isValid, failedValidations, passedValidations ->
                                        handleValidation(isValid, failedValidations, passedValidations, false)
                                    }
                                }
                            }

                            content.findViewsOfType<EditText>()
                                .forEach { editText -> editText.onFocusChangeListener = focusChangeListener }
                            weightInput.onFocusChangeListener = focusChangeListener
                            heightInput.onFocusChangeListener = focusChangeListener

                            birthdateInput.inputType = InputType.TYPE_NULL
                            unitsInput.inputType = InputType.TYPE_NULL
                            weightInput.inputType = InputType.TYPE_NULL
                            heightInput.inputType = InputType.TYPE_NULL

                            unitsInput.setOnItemClickListener { parent, view, position, id ->
                                val measureType = UnitTypes.values()[position]
                                // Maps the dropdown position to an enum constant by declaration
                                // order of UnitTypes. The adapter set in showMemberData lists US
                                // at position 0 and METRIC at position 1, so both orders must stay
                                // in step.
                                val units = when (measureType) {
                                    UnitTypes.US -> MeasureUnitsType.US.getUnitsFor()
                                    UnitTypes.METRIC -> MeasureUnitsType.METRIC.getUnitsFor()
                                }
                                // Only the presenter's preferred units change here; the field text
                                // and the weight and height display update when the presenter
                                // calls showMemberData again.
                                presenter.updatePreferredUnits(units)
                            }

                            // set on click on whole input and on calendar icon
                            val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                                val asLocalDate = LocalDate(year, monthOfYear + 1, dayOfMonth)
                                // DatePicker months are zero-based, so picking March gives
                                // monthOfYear 2, which becomes month 3 in the LocalDate. The text
                                // uses the same medium-date formatter that the click handlers and
                                // reconcileMemberData parse back, so display and parsing stay
                                // consistent.
                                birthdateInput.setText(dateFormatter.print(asLocalDate))
                            }
                            birthdateInput.setOnClickListener {
                                // The picker opens on the date already in the field, or with null
                                // when the field is blank. The current moment in epoch millis is
                                // passed along as well.
                                val selectedDate = if (birthdateInput.text.isNotBlank()) dateFormatter.parseLocalDate(birthdateInput.text.toString()) else null
                                DatePickerDialogHelper.show(selectedDate, LocalDate().toDate().time, listener, requiredContext())
                            }
                            birthdateInputLayout.setEndIconOnClickListener {
                                // Same handler as a tap on the field, so the calendar icon and the
                                // input open an identical picker.
                                val selectedDate = if (birthdateInput.text.isNotBlank()) dateFormatter.parseLocalDate(birthdateInput.text.toString()) else null
                                DatePickerDialogHelper.show(selectedDate, LocalDate().toDate().time, listener, requiredContext())
                            }
                            continueButton
                                .setOnClickListener { onSubmit() }
                        }
                )
        )
    }

    override fun injectComponent(component: PersonalDataIntakeComponent) {
        component.inject(this)
    }

    override fun isEnabled() = false

    override fun onPickerConfirmed(requestCode: Int, payload: PickWeightOrHeightDialogFragment.PickerPayload) {
        super.onPickerConfirmed(requestCode, payload)

        // Both pickers use request code 0, so the payload's unitType decides whether the metric
        // value updates height (meters) or weight (kilograms).
        if (requestCode == 0) {
            when (payload.unitType) {
                PickWeightOrHeightDialogFragment.PickerPayload.UnitType.HEIGHT -> presenter.updateHeight(payload.valueInMetric)
                PickWeightOrHeightDialogFragment.PickerPayload.UnitType.WEIGHT -> presenter.updateWeight(payload.valueInMetric)
            }
        }
    }

    /**
     * Declared after the init block, so it is still unassigned while init runs. The lambdas there
     * only read it when a listener fires, which is after construction.
     */
    private val dateFormatter = DateTimeFormat.mediumDate()

    fun onSubmit() {
        // Validates every annotated field in components. Only a fully valid form reaches
        // savePersonalData, passed as successAction.
        FormValidator.validate(context, components) { isValid, failedValidations, passedValidations ->
            handleValidation(isValid, failedValidations, passedValidations) {
                presenter.savePersonalData()
            }
        }
    }

    override fun showMemberData(memberDataVM: MemberDataVM) {
        // Builds a formatter for the view model's preferred units on every call. A weight of zero
        // or below shows an empty field, which lets the required-field validation flag it.
        val unitFormatter = UnitFormatter.create(context, memberDataVM.preferredUnits)
        components.firstNameInput.setText(memberDataVM.firstName)
        components.lastNameInput.setText(memberDataVM.lastName)
        components.birthdateInput.setText(memberDataVM.birthDate?.let { dateFormatter.print(it) } ?: "")

        components.unitsInput.setText(
                if (memberDataVM.isImperial) {
                    UnitTypes.METRIC.resId
                } else {
                    UnitTypes.US.resId
                }
        )

        components.weightInput.setText(
                if (memberDataVM.weightInKg <= 0)
                    ""
                else
                    unitFormatter.formatWeight(memberDataVM.weightInKg, UnitFormatter.UnitLength.SHORT))

        components.heightInput.setText(formatHeight(memberDataVM))
        components.unitsInput
            .setText(if (memberDataVM.isImperial) UnitTypes.METRIC.resId else UnitTypes.US.resId)

        // The adapter is rebuilt on each call. Its entry order (US, then METRIC) is what the
        // position lookup in the units item-click listener relies on.
        components.unitsInput
            .setAdapter(
                NoFilterAdapter(
                    requireContext(),
                    R.layout.item_dropdown,
                    listOf(getText(UnitTypes.US.resId), getText(UnitTypes.METRIC.resId))
                )
            )

        // These lambdas capture this memberDataVM. Each showMemberData call replaces them, so the
        // pickers open with the latest height and weight.
        components.heightInputLayout.setEndIconOnClickListener { view -> pickHeight(memberDataVM, view) }
        components.heightInput.setOnClickListener { view -> pickHeight(memberDataVM, view) }

        components.weightInputLayout.setEndIconOnClickListener { view -> pickWeight(memberDataVM, view) }
        components.weightInput.setOnClickListener { view -> pickWeight(memberDataVM, view) }
    }

    /**
     * A height of zero or below gives an empty string. In the isImperial branch the meters are
     * converted to centimeters and rounded: 1.754 m gives 175.4, shown as 175 with the centimeter
     * unit. Otherwise the first two elements of the feet/inches split fill the format string.
     */
    private fun formatHeight(viewModel: MemberDataVM) =
        when {
            viewModel.heightInMeters <= 0 -> ""
            viewModel.isImperial -> "${Math.round(UnitConverter.metersToCentimeters(viewModel.heightInMeters))} ${getString(R.string.unit_centimeter)}"
            else -> {
                val split = UnitConverter.metersToFeetInches(viewModel.heightInMeters)
                getString(R.string.format_heightFeetInches, split[0], split[1])
            }
        }

    private fun pickHeight(memberDataVM: MemberDataVM, view: View?) {
        // Sends the current height in meters, the isImperial flag and the HEIGHT unit type to the
        // dialog. The result returns through onPickerConfirmed with request code 0.
        PickWeightOrHeightDialogFragment.Builder(this)
            .withTitle(R.string.height)
            .withPayload(
                PickWeightOrHeightDialogFragment.PickerPayload(
                    memberDataVM.heightInMeters,
                    memberDataVM.isImperial,
                    PickWeightOrHeightDialogFragment.PickerPayload.UnitType.HEIGHT
                )
            )
            .withRequestCode(0)
            .createAndShow(childFragmentManager)
    }

    private fun pickWeight(memberDataVM: MemberDataVM, view: View?) {
        // Sends the current weight in kilograms the same way as pickHeight, tagged WEIGHT so
        // onPickerConfirmed routes the result to updateWeight.
        PickWeightOrHeightDialogFragment.Builder(this)
            .withTitle(R.string.weight)
            .withPayload(
                PickWeightOrHeightDialogFragment.PickerPayload(
                    memberDataVM.weightInKg,
                    memberDataVM.isImperial,
                    PickWeightOrHeightDialogFragment.PickerPayload.UnitType.WEIGHT
                )
            )
            .withRequestCode(0)
            .createAndShow(childFragmentManager)
    }

    /**
     * Copies only the names and birth date from the fields into the presenter's view model. Units,
     * weight and height stay as the presenter already holds them, since they arrive through the
     * dropdown and picker callbacks. A blank birth date becomes null. Text that does not match
     * dateFormatter makes Joda's parseLocalDate throw IllegalArgumentException.
     */
    override fun reconcileMemberData(currentViewModel: MemberDataVM): MemberDataVM {
        val firstName = components.firstNameInput.text.toString()
        val lastName = components.lastNameInput.text.toString()

        val isoDateOfBirth = components.birthdateInput.text.toString()
        val birthDate = if (isoDateOfBirth.isBlank()) null else dateFormatter.parseLocalDate(isoDateOfBirth)

        return currentViewModel.copy(firstName = firstName, lastName = lastName, birthDate = birthDate)
    }

    /**
     * Cloning the inflater with the wrapped context makes the layout inflate under AppFormTheme,
     * whatever theme the hosting activity uses.
     */
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // set custom theme to the inflater
        val contextInflater = inflater.cloneInContext(contextThemeWrapper)
        return contextInflater.inflate(R.layout.fragment_intake_personal_data, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pulls the current field values into the presenter whenever the fragment's state is
        // saved.
        presenter.syncFromView()
    }

    private fun retryLoad(view: View) {
        presenter.reload()
    }

    private var snackbar: Snackbar? = null

    /**
     * Acts only when loading has finished and an error is present; any other state leaves the
     * current snackbar as it is.
     */
    override fun showScreenState(screenVM: ScreenVM) {
        val error = screenVM.error
        if (!screenVM.isLoading && error != null) {
            val isBlocking = screenVM.isLoading

            snackbar = if (!isBlocking) {
                val errorMessageFormat = ErrorType.fromThrowable(error).simpleDescription(requiredContext())

                // If the earlier snackbar is still shown or queued, only its text changes, so
                // repeated errors do not stack. Otherwise an indefinite snackbar with a retry
                // action is created and shown. A null description becomes an empty message.
                snackbar?.takeIf { it.isShownOrQueued }
                    ?.setText(errorMessageFormat ?: "")
                    ?: Snackbar.make(view!!, errorMessageFormat ?: "", Snackbar.LENGTH_INDEFINITE).apply {
                        setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.action))
                        // Retry asks the presenter to reload; the clicked view is not used.
                        setAction(R.string.retry) { retryLoad(it) }
                        show()
                    }
            } else {
                snackbar?.dismiss()
                null
            }
        }
    }

    /**
     * Syncs the presenter before doing anything else, so its model reflects the fields even when
     * validation fails. Each failure's message goes onto the nearest TextInputLayout ancestor; a
     * field without one shows no message. focusFirstFail defaults to true for submit, and the
     * focus-change path passes false. Passed fields have their layout error cleared, and
     * successAction runs only when the whole result is valid.
     */
    fun handleValidation(isValid: Boolean, failedValidations: List<FormValidator.ValidationFail>, passedValidations: List<View>, focusFirstFail: Boolean = true, successAction: (() -> Unit)? = null) {
        presenter.syncFromView()
        // iterate failedValidations and show each message on the nearest TextInputLayout ancestor of its field
        if (!isValid) {

            failedValidations
                .forEach {
                    it.view.findAncestorOfType<TextInputLayout>()?.run {
                        error = it.message
                    }
                }

            if (focusFirstFail) {
                failedValidations
                    .firstOrNull()
                    ?.view
                    ?.focusAndShowKeyboard()
            }
        }

        // iterate passedValidations and remove error from the field's nearest TextInputLayout ancestor
        passedValidations.forEach {
            it.findAncestorOfType<TextInputLayout>()?.error = null
        }

        if (isValid && successAction != null) {
            successAction()
        }
    }

    override fun close() {
        // When the Boolean argument is true, the experience-level intake opens (with true);
        // otherwise the primary-goal intake opens.
        RouteTo(this).accountRoutes.deltaIntake.run {
            if (requireFirstIntakeArgument) showExperienceLevelDataIntake(true) else showPrimaryGoalDataIntake()
        }
    }
}
