/*
 * Shows MonthYearPickerDialog inside a dialog fragment and keeps the chosen month, year and
 * optional bounds in a MonthYear value that survives recreation. onCreateDialog first restores
 * that value from saved state, then falls back to the arguments written by newInstance, and last
 * to today's date. Each confirmed choice replaces the value and is passed on to the parent
 * fragment, and onSaveInstanceState writes the value back out.
 */
package com.quanebex.app.widget.monthyearpicker

import android.app.Dialog
import android.os.Bundle
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.utils.kotlin.putObject
// Aliased so that the member Fragment.requireContext() does not shadow the extension
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import java.util.Calendar
import org.joda.time.DateTime

class MonthYearDialogFragment : BehaviorDialogFragment() {
    private lateinit var monthYear: MonthYear

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val today = DateTime()

        // Joda's monthOfYear is 1-based, so subtracting 1 gives the 0-based month the picker uses;
        // March, for example, yields 2.
        monthYear = savedInstanceState?.requireFromBundle(MonthYear::class.java)
                ?: arguments?.requireFromBundle(MonthYear::class.java)
                ?: MonthYear(today.monthOfYear - 1, today.year)

        // Listener
        val view = object : MonthYearPickerDialog.OnMonthYearSetListener {
            override fun onDateSet(view: MonthYearDatePickerView, year: Int, month: Int) {
                // Storing the pick keeps the bounds and lets onSaveInstanceState save the latest
                // choice. The parent fragment must implement OnMonthYearSelectedListener, or the
                // cast throws.
                monthYear = MonthYear(month, year, monthYear.minDateMillis, monthYear.maxDateMillis)
                (parentFragment as OnMonthYearSelectedListener).onMonthYearSelected(month, year)
            }
        }

        // A local val fixes the values passed below, even though the listener reassigns monthYear
        // later.
        val restoredMonthYear = monthYear

        return MonthYearPickerDialog(requiredContext(), mDateSetListener = view,
                year = restoredMonthYear.year, monthOfYear = restoredMonthYear.month,
                minDateCalendar = restoredMonthYear.minDateMillis?.let {
                    Calendar.getInstance().apply { timeInMillis = it }
                }
                        ?: MonthYearPickerDialog.defaultMinDate,
                maxDateCalendar = restoredMonthYear.maxDateMillis?.let {
                    Calendar.getInstance().apply { timeInMillis = it }
                }
                        ?: MonthYearPickerDialog.defaultMaxDate)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putObject(monthYear)
    }

    interface OnMonthYearSelectedListener {
        fun onMonthYearSelected(month: Int, year: Int)
    }

    companion object {
        /**
         * The month is 0-based, and each bound is epoch milliseconds or null to use the dialog
         * defaults.
         */
        fun newInstance(month: Int, year: Int, minDateMillis: Long?,
                        maxDateMillis: Long?): MonthYearDialogFragment {
            val dialogFragment = MonthYearDialogFragment()
            val b = Bundle()
            b.putObject(MonthYear(month, year, minDateMillis, maxDateMillis))
            dialogFragment.arguments = b
            return dialogFragment
        }
    }
}
