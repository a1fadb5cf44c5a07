/*
 * Edits a UsageFilter in a dialog with start and end date pickers and a limit-visits checkbox. The
 * filter is loaded from saved state or arguments when the dialog is built. Each change replaces it
 * with a new UsageFilter and refreshes its label. It is saved across recreation and passed to the
 * listener only when OK is pressed; Cancel drops the edits.
 */
package com.quanebex.app.ui.usage

import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.CreateDialogBehavior
import com.quanebex.app.utils.DatePickerDialog
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class UsagesFilterDialogFragment : BehaviorDialogFragment() {

    /**
     * Style "M-" prints a medium-length date and no time.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forStyle("M-")

    /**
     * Resolved on first use, so the host is looked up only after attachment; a parent fragment
     * takes priority over the activity, and it throws if neither implements the interface.
     */
    private val listenerLazy = lazy {
        parentFragment as? OnUsagesFilterUpdatedListener
            ?: activity as? OnUsagesFilterUpdatedListener
            ?: throw Exception("Parent fragment or activity should implement ${OnUsagesFilterUpdatedListener::class.java.name}") }
    private val listener: OnUsagesFilterUpdatedListener by listenerLazy

    private lateinit var filter: UsageFilter
    @BindView(R.id.usages_filter_start) lateinit var filterStartTextView: TextView
    @BindView(R.id.usages_filter_end) lateinit var filterEndTextView: TextView
    @BindView(R.id.usages_filter_limit_visits) lateinit var shouldLimitVisitsCheckbox: CheckBox

    companion object {

        fun newInstance(filter: UsageFilter): UsagesFilterDialogFragment {
            return UsagesFilterDialogFragment().apply {
                val bundle = Bundle()
                bundle.putObject(filter)
                arguments = bundle
            }
        }
    }

    init {
        addBehaviors(CreateDialogBehavior({ _, savedInstanceState, rootView ->
            // Restored state wins over the initial arguments
            filter = savedInstanceState?.requireFromBundle(UsageFilter::class.java) ?: arguments!!.requireFromBundle(UsageFilter::class.java)
            AlertDialog.Builder(requiredContext())
                .setTitle(R.string.filter_title)
                .setView(rootView)
                .setPositiveButton(R.string.ok) { _, _ ->
                    listener.onFilterUpdated(filter)
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
        }, R.layout.fragment_usages_filter_dialog, this, { _, _ ->
            applyDate(PICKER_START, filter.startDate)
            // The labels are filled through applyDate, so this callback relies on filter already
            // being assigned in the dialog callback above.
            applyDate(PICKER_END, filter.visibleEndDate)
            shouldLimitVisitsCheckbox.isChecked = filter.isLimitVisits
        }))
    }

    @OnClick
    fun onStartPickerClick() {
        // The end date bounds the start picker from above, so the start cannot be picked after the
        // end.
        showDatePickerDialog(PICKER_START, filter.startDate, filter.visibleEndDate)
    }

    @OnClick
    fun onEndPickerClick() {
        // Here the start date is the lower bound, keeping the end on or after the start.
        showDatePickerDialog(PICKER_END, filter.visibleEndDate, filter.startDate)
    }

    @OnCheckedChanged
    fun onLimitChange(isChecked: Boolean) {
        // Only the flag changes; both dates are carried over from the current filter.
        filter = UsageFilter(filter.startDate, filter.endDate, isChecked)
    }

    private fun showDatePickerDialog(actionId: Int, date: DateTime, boundingDate: DateTime) {
        // Only year, month and day are replaced, so the time of day from date is kept. Android
        // months are zero-based and Joda's are one-based: picking March gives monthOfYear 2,
        // stored as 3. If date is Jan 31 and Feb 15 is picked, withMonthOfYear gives Feb 28 or 29
        // before withDayOfMonth sets 15.
        DatePickerDialog(activity,
            { _, year, monthOfYear, dayOfMonth ->
                val time = date
                    .withYear(year)
                    .withMonthOfYear(monthOfYear + 1)
                    .withDayOfMonth(dayOfMonth)
                applyDate(actionId, time)
            }, date.year, date.monthOfYear - 1, date.dayOfMonth).also { dialog ->
                when(actionId) {
                    PICKER_START -> dialog.datePicker.maxDate = boundingDate.millis
                    PICKER_END -> dialog.datePicker.minDate = boundingDate.millis
                    else -> {}
                }
            }.show()
    }

    /**
     * Keeps the filter and its label in step; an unknown actionId changes nothing.
     */
    private fun applyDate(actionId: Int, date: DateTime) {
        when(actionId) {
            PICKER_START -> {
                filter = filter.withStartDate(date)
                filterStartTextView.text = dateFormatter.print(date)
            }
            PICKER_END -> {
                filter = filter.withEndDate(date)
                filterEndTextView.text = dateFormatter.print(date)
            }
        }
    }

    interface OnUsagesFilterUpdatedListener {
        fun onFilterUpdated(updatedFilter: UsageFilter)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by requireFromBundle when the dialog is rebuilt, so edits survive recreation.
        outState.putObject(filter)
    }
}

/**
 * Tags that tell showDatePickerDialog and applyDate which date is being edited.
 */
private const val PICKER_START: Int = 0
private const val PICKER_END: Int = 1
