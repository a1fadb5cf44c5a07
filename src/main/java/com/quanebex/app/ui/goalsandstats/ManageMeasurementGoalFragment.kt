/*
 * Shows a form for creating or editing one measurement goal and hands every user action to a
 * presenter, which answers through the View methods here. The arguments bundle supplies a User and
 * a MeasurementGoal, read lazily. The init block registers behaviors that build the Dagger
 * component from them, inject the presenter and session, wire clicks and focus checks once views
 * are bound, and set title, analytics name and a save menu. The presenter sends a
 * ManageMeasurementGoalVM to showGoal to fill the form, and renderGoal copies the form back into
 * that same goal object. New goals edit a starting value; existing goals edit a current value and
 * can be deleted.
 */
package com.quanebex.app.ui.goalsandstats

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.DatePickerDialog
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.findViewsOfType
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.validators.NotEqualValidator
import com.quanebex.app.validators.TextInputLayoutValidator
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MeasurementGoalHistoryChart
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.Joined
import eu.inmite.android.lib.validations.form.annotations.MinNumberValue

import javax.inject.Inject

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Acts as the presenter's View and as the injector target for the screen-scoped component built in
 * init.
 */
class ManageMeasurementGoalFragment : BehaviorFragment(),
    ManageMeasurementGoalPresenter.View,
    ScreenScopeInjectorBehavior.Injector<ManageMeasurementGoalComponent> {
    /**
     * Filled by injectComponent; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ManageMeasurementGoalPresenter

    //region ButterKnife
    @BindView(R.id.deleteGoal)
    lateinit var deleteGoal: Button

    @BindView(R.id.loadProgress)
    lateinit var progressBar: ProgressBar

    /**
     * Order values set the sequence of form checks: name 0, starting 1, goal 3, current 4, then
     * the joined check 5.
     */
    @BindView(R.id.currentValueInput)
    @MinNumberValue(value = "0", messageId = R.string.goal_current_value_invalid, order = 4)
    lateinit var currentValueInput: TextInputEditText

    @BindView(R.id.goalContainer)
    lateinit var goalContainer: ViewGroup

    @BindView(R.id.currentValueRow)
    lateinit var currentValueRow: TextInputLayout

    @BindView(R.id.startingValueRow)
    lateinit var startingValueRow: TextInputLayout

    @BindView(R.id.startingValueInput)
    @MinNumberValue(value = "0", messageId = R.string.goal_starting_value_invalid, order = 1)
    lateinit var startingValueInput: TextInputEditText
    /**
     * A name made only of whitespace fails, since the validator trims before checking emptiness.
     */
    @BindView(R.id.goalNameInput)
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.goal_name_required, order = 0)
    lateinit var goalNameInput: TextInputEditText

    @BindView(R.id.goalNameRow)
    lateinit var goalNameRow: ViewGroup
    @BindView(R.id.goalValueRow)
    lateinit var goalValueRow: TextInputLayout

    /**
     * The joined check runs NotEqualValidator over this field together with the starting and
     * current inputs.
     */
    @BindView(R.id.goalValueInput)
    @MinNumberValue(value = "0", messageId = R.string.goal_value_invalid, order = 3)
    @Joined(value = [R.id.startingValueInput, R.id.currentValueInput], messageId = R.string.new_goal_value_same_as_previous, order = 5, validator = NotEqualValidator::class)
    lateinit var goalValueInput: TextInputEditText

    @BindView(R.id.goalDateRow)
    lateinit var goalDateRow: View

    @BindView(R.id.goalDateText)
    lateinit var goalDateTextView: TextView

    @BindView(R.id.historyChart)
    lateinit var historyChart: MeasurementGoalHistoryChart

    @BindView(R.id.goalHistoryContainer)
    lateinit var goalHistoryContainer: View

    @BindView(R.id.goalValue)
    lateinit var goalValueTextView: TextView

    @BindView(R.id.goalStartingValue)
    lateinit var goalStartedValueTextView: TextView

    @BindView(R.id.goalSubtitleText)
    lateinit var goalSubtitleTextView: TextView

    @BindView(R.id.goalHistoryView)
    lateinit var goalHistoryView: View
    //endregion ButterKnife

    @Inject
    lateinit var userSession: UserSession

    //region Properties
    val user: User by lazy {
        // Reports a crash message first, so the `!!` below still throws but leaves a clearer
        // report.
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }
    /**
     * Same null-arguments guard as user, reading the goal this screen was opened for.
     */
    val initialGoal: MeasurementGoal by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(MeasurementGoal::class.java)
    }

    /**
     * Lazy so context and the injected userSession exist before first use; touching it before
     * injection fails.
     */
    val unitFormatter: UnitFormatter by lazy { UnitFormatter.create(context, userSession.getUnits()) }

    /**
     * Joda style "M-" means medium date with the time part omitted.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forStyle("M-")
    //endregion Properties

    //region Helpers
    private fun updateHints(goalVM: ManageMeasurementGoalVM) {
        // Only system goals get a unit guide, built from formatPlainValue of 0.0 with SHORT
        // length; other goals get an empty guide, leaving the type name plus a trailing space.
        val guide = if (goalVM.goal.isSystemGoal) {
            getString(R.string.goal_units, goalVM.goal.formatPlainValue(0.0, unitFormatter, UnitFormatter.UnitLength.SHORT))
        } else {
            ""
        }
        val goalType = getString(goalVM.goal.goalType.stringResourceId)
        startingValueRow.hint = getString(R.string.manage_goal_starting_hint, goalType + " " + guide)
        currentValueRow.hint = getString(R.string.manage_goal_current_hint, goalType + " " + guide)
        goalValueRow.hint = getString(R.string.manage_goal_goal_hint, goalType + " " + guide)
    }

    /**
     * Blank or non-numeric text yields 0.0 instead of throwing, e.g. "72.5" gives 72.5 and ""
     * gives 0.0.
     */
    private fun parseDoubleOrZero(field: EditText): Double {
        return try {
            field.text.toString().toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }

    /**
     * Hides or shows the row and every EditText that findViewsOfType returns inside it, so the
     * inputs share the row's visibility.
     */
    private fun setRowVisible(row: ViewGroup, isVisible: Boolean) {
        row.visibility = if (isVisible) View.VISIBLE else View.GONE
        for (v in row.findViewsOfType(EditText::class.java)) {
            v.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
    //endregion

    //region DialogInterface.OnClickListener callbacks
    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        presenter.deleteGoal()
    }

    //endregion

    //region DatePickerDialog.OnDateSetListener callbacks
    private fun onGoalDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Android month indexes is 0 based
        presenter.setGoalDate(LocalDate(year, monthOfYear + 1, dayOfMonth))
    }
    //endregion DatePickerDialog.OnDateSetListener callbacks

    //region View Methods
    fun bindGoalFields(goalVM: ManageMeasurementGoalVM) {
        if (goalVM.goal.isSystemGoal) {
            setRowVisible(goalNameRow, false)
        } else {
            setRowVisible(goalNameRow, true)
            goalNameInput.setText(goalVM.goal.getDisplayName(activity))
        }

        if (goalVM.goal.goalDate == null) {
            goalVM.goal.goalDate = LocalDate().plusMonths(1)
        }
        goalDateTextView.text = dateFormatter.print(goalVM.goal.goalDate)

        // New goals show only the starting row, prefilled with the current value for system goals;
        // existing goals show the subtitle, goal value, current value and delete button instead.
        if (goalVM.goal.isNewGoal) {
            goalSubtitleTextView.visibility = View.GONE
            if (goalVM.goal.isSystemGoal) {
                startingValueInput.setText(goalVM.goal.formatValueWithUnit(goalVM.goal.currentValue, unitFormatter, null))
            }
            setRowVisible(currentValueRow, false)
            setRowVisible(startingValueRow, true)
            deleteGoal.visibility = View.GONE
        } else {
            goalSubtitleTextView.text = getString(R.string.goal_of_type_x, getString(goalVM.goal.goalType.stringResourceId))
            goalSubtitleTextView.visibility = View.VISIBLE
            goalValueInput.setText(goalVM.goal.formatValueWithUnit(goalVM.goal.goalValue, unitFormatter, null))
            currentValueInput.setText(goalVM.goal.formatValueWithUnit(goalVM.goal.currentValue, unitFormatter, null))
            setRowVisible(currentValueRow, true)
            setRowVisible(startingValueRow, false)
            deleteGoal.visibility = View.VISIBLE
        }
        // The summary labels use NO_UNITS, unlike the input fields, which pass null as the unit
        // length.
        goalStartedValueTextView.text = goalVM.goal.formatValueWithUnit(goalVM.goal.startingValue, unitFormatter, UnitFormatter.UnitLength.NO_UNITS)
        goalValueTextView.text = goalVM.goal.formatValueWithUnit(goalVM.goal.goalValue, unitFormatter, UnitFormatter.UnitLength.NO_UNITS)
    }

    /**
     * Fields are bound before hints, so hints use the same goal data the form now shows.
     */
    override fun showGoal(goalVM: ManageMeasurementGoalVM) {
        bindGoalFields(goalVM)
        showHistory(goalVM)
        updateHints(goalVM)
    }

    /**
     * Without a context no dialog appears; Cancel has no listener and only dismisses.
     */
    override fun showDeleteConfirmationDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.delete_measurement_message)
                .setPositiveButton(R.string.ok) { dialog, which -> onDeleteConfirmed(dialog, which) }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    /**
     * With no fragment manager nothing is popped.
     */
    override fun onGoalSaved() {
        // The goal has been saved, so leave the manage goals back stack.
        fragmentManager?.popBackStack("MANAGE_GOALS_STACK", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Copies form input back into the goal. For a new goal the starting input sets both current
     * and starting value, e.g. "80" sets both to 80.0; for an existing goal the current input sets
     * only current.
     */
    override fun renderGoal(goalVM: ManageMeasurementGoalVM) {
        val valueInput = goalVM.goal.let {
            if (it.isNewGoal) {
                startingValueInput
            } else {
                currentValueInput
            }
        }

        val currentValue = parseDoubleOrZero(valueInput)
        goalVM.goal.setCurrentValue(currentValue, unitFormatter)
        // The goal value goes through as raw text, unlike current value, which is parsed with
        // parseDoubleOrZero.
        goalVM.goal.setGoalValue(goalValueInput.text.toString(), unitFormatter)
        // Trims every character at or below a space, including control characters, from both ends.
        goalVM.goal.goalName = goalNameInput.text.toString().trim { it <= ' ' }

        if (goalVM.goal.isNewGoal) {
            goalVM.goal.setStartingValue(currentValue, unitFormatter)
        }
    }

    override fun showGoalEditorView(goalVM: ManageMeasurementGoalVM) {
        // A goal with no date opens the picker on tomorrow.
        val initialDate: LocalDate = goalVM.goal.goalDate ?: LocalDate().plusDays(1)

        // The earliest selectable date is the goal date when it lies before tomorrow, otherwise tomorrow.
        val maxPossibleDate = LocalDate().plusDays(1)
        // Example: a goal date of yesterday lets yesterday be picked; a goal date next week makes
        // tomorrow the earliest pick.
        val maxDate: LocalDate = if (initialDate.isBefore(maxPossibleDate)) {
            initialDate
        } else {
            maxPossibleDate
        }

        // The picker takes a 0-based month, hence monthOfYear - 1.
        val dialog = DatePickerDialog(
            activity, { view, year, monthOfYear, dayOfMonth -> onGoalDateSet(view, year, monthOfYear, dayOfMonth) },
            initialDate.year, initialDate.monthOfYear - 1, initialDate.dayOfMonth
        ) // Note Android uses month indexes
        // The picker expects epoch milliseconds, obtained through java.util.Date.
        dialog.datePicker.minDate = maxDate.toDate().time
        dialog.show()
    }

    /**
     * A modal spinner on the child fragment manager, separate from the inline progressBar used by
     * showLoading.
     */
    override fun showProgress() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideProgress() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }
    //endregion View Methods

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached here; the fragment system adds the returned view to the container.
        return inflater.inflate(R.layout.fragment_manage_measurement_goal, container, false);
    }

    /**
     * The presenter refresh runs before the superclass writes the state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter.refreshGoal()
        super.onSaveInstanceState(outState)
    }

    /**
     * Opens the history screen with the user, goal and records the presenter supplied.
     */
    override fun showGoalDetailsView(goalVM: ManageMeasurementGoalVM) {
        RouteTo(this).accountRoutes.goals.showMeasurementGoalHistory(user, goalVM.goal, goalVM.historyRecords)
    }

    /**
     * Called by ScreenScopeInjectorBehavior with the component it built; this fills presenter and
     * userSession.
     */
    override fun injectComponent(component: ManageMeasurementGoalComponent) {
        component.inject(this)
    }

    override fun showHistory(goalVM: ManageMeasurementGoalVM) {
        // A chart needs at least two records, so zero or one hides the whole history section.
        if (goalVM.historyRecords.size < 2) {
            goalHistoryContainer.visibility = View.GONE
        } else {
            historyChart.configure(goalVM.goal, unitFormatter)
            historyChart.setHistoryRecords(goalVM.historyRecords)
            // Called after the records are set, with 0 and 10 as the range arguments.
            historyChart.showRecordRange(0, 10)
            goalHistoryContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Behaviors are added in the constructor, but user and initialGoal are only read inside their
     * lambdas, after arguments exist.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { context ->
                DaggerManageMeasurementGoalComponent.builder()
                    .userComponent(App.getUserComponent(context))
                    .manageMeasurementGoalModule(ManageMeasurementGoalModule(
                        ManageMeasurementGoalModel(user, initialGoal)))
                    .build()
            },
            AnalyticsBehavior { "Add Manual Goal".takeIf { initialGoal.isNewGoal } ?: "Manual Goal" },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior { if (initialGoal.isNewGoal.isTrue()) getString(initialGoal.goalType.stringResourceId) else initialGoal.getDisplayName(activity) },
            BindViewBehavior(this) {
                // Clicks only forward to the presenter, which decides what to show.
                goalDateRow.setOnClickListener { presenter.showGoalEditor() }
                deleteGoal.setOnClickListener { presenter.confirmDeleteGoal() }
                goalHistoryView.setOnClickListener { presenter.showGoalDetails() }

                // Validates one field when it loses focus, and only while resumed so focus changes
                // outside that state trigger no checks.
                val focusChangedListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                    if (!hasFocus && isResumed) {
                        TextInputLayoutValidator.validateSingleView(this, goalContainer, v)
                    }
                }
                // Applies to every EditText in goalContainer, hidden rows included.
                for (v in goalContainer.findViewsOfType(EditText::class.java)) {
                    v.onFocusChangeListener = focusChangedListener
                }
            },
            MenuBehavior(R.menu.menu_manage_measurement, { item ->
                when (item.itemId) {
                    // Returning true marks save as handled; other items return false.
                    R.id.action_save -> {
                        // saveGoal is passed to validateForm as its callback rather than called
                        // directly.
                        TextInputLayoutValidator.validateForm(context, this) {
                            presenter.saveGoal()
                        }
                        true
                    }
                    else -> false
                }
            })
        )
    }

    companion object
}
