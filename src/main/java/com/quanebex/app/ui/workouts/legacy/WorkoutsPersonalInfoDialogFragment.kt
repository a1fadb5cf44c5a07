/*
 * Full-screen dialog that collects height, weight, gender, birth date and unit system, and reports
 * back to its parent fragment through onActivityResult using the request code from its arguments:
 * 1 with an empty Intent after a save, 2 with null data on back or toolbar navigation. Behaviors
 * added in init build the Dagger component from the Measurements argument, attach the presenter
 * and wire clicks once views are bound. The presenter pushes state in through renderInputViewModel
 * and reads the form back through getInputViewModelFromUI. Heights travel in meters and are shown
 * as centimeters or as feet and inches.
 */
package com.quanebex.app.ui.workouts.legacy

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.MeasureUnitsType
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.api.models.getUnitsFor
import com.quanebex.app.domain.Measurements
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.DatePickerDialog
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UnitConverter
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.sendFocusedAccessibilityEvent
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.quanebex.app.widget.SpinnerWithDefault

import javax.inject.Inject

import kotlin.math.roundToLong

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class WorkoutsPersonalInfoDialogFragment : BehaviorDialogFragment(),
        ScreenScopeInjectorBehavior.Injector<WorkoutsPersonalInfoComponent>, WorkoutsPersonalInfoPresenter.View {

    @BindView(R.id.input_height)
    lateinit var heightInput: EditText
    @BindView(R.id.input_weight)
    lateinit var weightInput: EditText
    @BindView(R.id.input_birth_date)
    lateinit var birthDateInput: EditText
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.spinner_gender)
    lateinit var genderSpinner: SpinnerWithDefault
    @BindView(R.id.spinner_units)
    lateinit var unitsSpinner: Spinner
    @BindView(R.id.button_continue)
    lateinit var continueButton: Button
    @BindView(R.id.feet_spinner)
    lateinit var feetSpinner: SpinnerWithDefault
    @BindView(R.id.inches_spinner)
    lateinit var inchesSpinner: SpinnerWithDefault
    @BindView(R.id.height_us_units)
    lateinit var heightUsUnits: View
    @BindView(R.id.height_metric_units)
    lateinit var heightMetricUnits: View
    @BindView(R.id.input_weight_units)
    lateinit var weightUnits: TextView

    @Inject
    lateinit var presenter: WorkoutsPersonalInfoPresenter
    @Inject
    lateinit var userSession: UserSession

    /**
     * Lazy so the arguments Bundle is only read on first use; if it is null the crash is reported
     * and the !! then still throws.
     */
    val requestCode: Int by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(Int::class.javaObjectType)
    }
    /**
     * Read by the component factory in init, so injection fails unless the arguments hold a
     * Measurements.
     */
    val measurements: Measurements by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(Measurements::class.java)
    }

    /**
     * Medium date style with no time part; the same formatter prints and parses the birth date, so
     * changing it affects both directions.
     */
    private val dateFormatter = DateTimeFormat.forStyle("M-")

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this, {
                    // Runs lazily inside the behavior, which is why it can read measurements and
                    // the context that don't exist at construction time.
                    DaggerWorkoutsPersonalInfoComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .workoutsPersonalInfoModule(WorkoutsPersonalInfoModule(measurements))
                            .build()
                }),
                FragmentMvpBehavior(this, this, { presenter }),
                BindViewBehavior(this) {
                    // Runs once the views are bound, so the lateinit view fields are safe to touch
                    // from here on.
                    toolbar.title = getString(R.string.r_workout_personal_toolbar_title)
                    toolbar.setNavigationOnClickListener {
                        // Result code 2 with null data tells the parent the dialog was left
                        // without saving, the same signal onBackPressed sends.
                        parentFragment?.onActivityResult(requestCode, 2, null)
                        dismiss()
                    }
                    continueButton.setOnClickListener {
                        presenter.onContinueClicked()
                    }
                    birthDateInput.setOnClickListener {
                        presenter.showBirthDatePicker()
                    }

                    // The presenter may receive null when the spinner text maps to no
                    // MeasureUnitsType.
                    unitsSpinner.bindUnitsSpinner {
                        presenter.onUnitsTypeSelected(it)
                    }
                })
    }

    override fun renderInputViewModel(inputViewModel: InfoInputViewModel) {
        with(inputViewModel) {
            val unitFormatter = UnitFormatter.create(context, inputViewModel.measureUnitsType.getUnitsFor())
            weightUnits.text = unitFormatter.getWeightUnitText(0.0, UnitFormatter.UnitLength.SHORT)
            // A weight or height of 0 or less is shown as an empty field; getInputViewModelFromUI
            // reads an empty field back as 0.0.
            weightInput.setText(if (weight > 0) unitFormatter.formatWeight(weight, null) else "")
            // Meters are shown as whole centimeters, e.g. 1.755 m becomes 175.5 and rounds to 176.
            heightInput.setText(if (height > 0) UnitConverter.metersToCentimeters(height).roundToLong().toString() else "")
            if (height > 0) {
                UnitConverter.metersToFeetInches(height).let {
                    // The feet spinner starts at 3 ft
                    feetSpinner.applySelection(it[0] - 3, false)
                    inchesSpinner.applySelection(it[1], false)
                }
            } else {
                // -1 leaves both spinners unselected. That is the state getInputViewModelFromUI
                // reads as a height of 0.0.
                feetSpinner.applySelection(-1, false)
                inchesSpinner.applySelection(-1, false)
            }
            val genderIndex = if (gender == null) {
                -1
            } else {
                genderSpinner.indexOfItem(getString(gender.nameResId))
            }
            // Passing false, as with the height spinners, applies the selection without treating
            // it as a user choice.
            genderSpinner.applySelection(genderIndex, false)
            birthDateInput.setText(dateOfBirth?.let { dateFormatter.print(it) } ?: "")
            // Only the height widgets for the active system are visible, and the units spinner is
            // synced to position 0 for US and 1 for METRIC, which must match the spinner's item
            // order.
            when (measureUnitsType) {
                MeasureUnitsType.US -> {
                    heightUsUnits.visibility = View.VISIBLE
                    heightMetricUnits.visibility = View.GONE
                    // A changed selection can fire the units listener and reach
                    // presenter.onUnitsTypeSelected again, so the presenter has to tolerate that
                    // round trip.
                    unitsSpinner.setSelection(0)
                    weightInput.clearFocus()
                    weightInput.imeOptions = EditorInfo.IME_ACTION_DONE
                }
                MeasureUnitsType.METRIC -> {
                    heightMetricUnits.visibility = View.VISIBLE
                    heightUsUnits.visibility = View.GONE
                    unitsSpinner.setSelection(1)
                    weightInput.clearFocus()
                    weightInput.imeOptions = EditorInfo.IME_ACTION_NEXT
                }
            }
        }
    }

    override fun showBirthDatePicker(localDate: LocalDate) {
        // Joda months run 1 to 12 and the Android picker uses 0 to 11, hence the -1 here and the
        // +1 in the listener; March is 3 in Joda and 2 in the picker.
        DatePickerDialog(
                context,
                android.app.DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    val selectedBirthDate = LocalDate(year, month + 1, dayOfMonth)
                    // The pick only updates the text field; the presenter sees it when it next
                    // calls getInputViewModelFromUI.
                    birthDateInput.setText(dateFormatter.print(selectedBirthDate))
                },
                localDate.year,
                localDate.monthOfYear - 1,
                localDate.dayOfMonth
        ).apply {
            // Caps the picker at today so no future birth date can be chosen.
            datePicker.maxDate = LocalDate().toDate().time
        }.show()
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun getInputViewModelFromUI(measureUnits: MeasureUnitsType?): InfoInputViewModel {
        val gender = context?.let { User.Gender.fromString(it, genderSpinner.selectedItem.toString()) }
        val unitsType = measureUnits
                ?: context?.let { MeasureUnitsType.fromLocalizedName(it, unitsSpinner.selectedItem.toString()) }
                ?: MeasureUnitsType.US
        val weight = UnitFormatter.create(
                context,
                unitsType.getUnitsFor()
        ).convertWeightFromUnit(weightInput.text.let { if (it.isBlank()) 0.0 else it.toString().toDouble() })
        // US height needs both spinners selected; if either is -1 the height is 0.0. Feet position
        // 2 and inches 7 give 5 ft 7 in, passed to feetInchesToMeters.
        val height = when (unitsType) {
            MeasureUnitsType.US -> {
                if (feetSpinner.selectedPosition == -1 || inchesSpinner.selectedPosition == -1) {
                    0.0
                } else {
                    UnitConverter.feetInchesToMeters(
                            feetSpinner.selectedPosition + 3.toDouble(),
                            inchesSpinner.selectedPosition.toDouble()
                    )
                }
            }
            // Metric height is typed in centimeters and converted to meters, matching what
            // renderInputViewModel shows.
            MeasureUnitsType.METRIC -> {
                heightInput.text.let {
                    if (it.isBlank()) 0.0
                    else it.toString().toDouble()
                }.let {
                    UnitConverter.centimetersToMeters(it)
                }
            }
            else -> 0.0
        }
        // Blank gives a null birth date; otherwise the text is parsed back with the formatter that
        // printed it.
        val dateOfBirth = birthDateInput.text.let {
            if (it.isBlank()) null
            else dateFormatter.parseDateTime(it.toString()).toLocalDate()
        }
        return InfoInputViewModel(unitsType, height, weight, gender, dateOfBirth)
    }

    override fun hideLoading() {
        // The class name is the requester tag in both showLoading and hideLoading, so a dismiss
        // finds the spinner that was shown.
        SpinWaitDialogFragment.dismiss(childFragmentManager, WorkoutsPersonalInfoDialogFragment::class.java.name)
    }

    override fun showLoading() {
        SpinWaitDialogFragment.showForRequester(childFragmentManager, WorkoutsPersonalInfoDialogFragment::class.java.name)
    }

    override fun injectComponent(component: WorkoutsPersonalInfoComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before onCreateDialog reads theme, so the dialog is built full screen.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The base dialog from super is discarded so back press can report result code 2 to the
        // parent before the normal dismissal.
        return object: Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                parentFragment?.onActivityResult(requestCode, 2, null)
                super.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.workouts_personal_info_fragment, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super has saved the view state.
        presenter.resetInputViewModel()
    }

    override fun onStart() {
        super.onStart()
        // On every start, accessibility focus moves to the toolbar and its title is announced.
        toolbar.sendFocusedAccessibilityEvent()
        toolbar.announceForAccessibility(toolbar.title)
    }

    override fun onSaveSuccess() {
        // Result code 1 marks a successful save; the parent tells it apart from code 2 by the code
        // alone.
        parentFragment?.onActivityResult(requestCode, 1, Intent())
        dismiss()
    }

    companion object
}
