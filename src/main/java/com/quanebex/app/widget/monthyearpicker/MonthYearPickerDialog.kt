/*
 * An AlertDialog that wraps MonthYearDatePickerView, with a header showing the selected month name
 * and year and with Done and Cancel buttons. The constructor inflates and binds the layout, loads
 * the picker with the given date and bounds, and then registers itself as the picker's listener so
 * each user change refreshes the header. Done passes the picker's current year and month to
 * dateSetListener, and Cancel cancels the dialog. The selection and bounds are also saved to and
 * restored from the dialog's own instance-state bundle under fixed keys.
 */
package com.quanebex.app.widget.monthyearpicker

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import java.util.Calendar
import java.util.Locale

/**
 * A themeResId of 0 means the theme is taken from the context's dialogTheme attribute; the bounds
 * default to the companion values.
 */
class MonthYearPickerDialog(context: Context,
                            @StyleRes themeResId: Int = 0,
                            mDateSetListener: OnMonthYearSetListener? = null,
                            year: Int, monthOfYear: Int, minDateCalendar: Calendar = defaultMinDate,
                            maxDateCalendar: Calendar = defaultMaxDate) : AlertDialog(context, resolveThemeResId(context, themeResId)),
        DialogInterface.OnClickListener, MonthYearDatePickerView.OnDateChangedListener {

    @BindView(R.id.month_year_picker)
    lateinit var datePicker: MonthYearDatePickerView

    @BindView(R.id.month_text_view)
    lateinit var monthView: TextView

    @BindView(R.id.year_text_view)
    lateinit var yearView: TextView

    private var dateSetListener: OnMonthYearSetListener? = mDateSetListener

    /**
     * The bound fields are lateinit, so ButterKnife.bind must run before any use of datePicker or
     * the header views.
     */
    init {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_month_picker, null)
        setView(view)
        ButterKnife.bind(this, view)

        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.action_done), this)
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.action_cancel), this)

        // initialize state
        datePicker.setDisplayedDate(year, monthOfYear)
        datePicker.setDateRange(minDateCalendar, maxDateCalendar)
        // The listener is attached only after the initial setup. setDisplayedDate and setDateRange
        // do not notify, so updateHeader is called directly to fill the header.
        datePicker.dateChangedListener = this
        updateHeader()
    }

    override fun onDateChanged(view: MonthYearDatePickerView, year: Int, monthOfYear: Int) {
        updateHeader()
    }

    /**
     * The Calendar is set to day 1 of the selected month before getDisplayName returns the full
     * localized month name. Day 1 keeps the date from rolling into the next month when today's day
     * number does not exist in that month. Month 0 gives "January" in an English locale.
     */
    private fun updateHeader() {
        yearView.text = datePicker.selectedYear.toString()
        monthView.text = Calendar.getInstance().apply {
            set(datePicker.selectedYear, datePicker.selectedMonth, 1)
        }.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
    }

    /**
     * Done reports the picker's selection at the moment of the click, not the values the dialog
     * opened with.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {

            DialogInterface.BUTTON_POSITIVE -> dateSetListener?.onDateSet(datePicker, datePicker.selectedYear, datePicker.selectedMonth)

            DialogInterface.BUTTON_NEGATIVE -> cancel()
        }
    }

    /**
     * Reads the same four keys that onSaveInstanceState writes, and getInt and getLong return 0
     * for a missing key. The values go back into the picker before the header is refreshed.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val year = savedInstanceState.getInt("year")
        val month = savedInstanceState.getInt("month")
        val minDate = Calendar.getInstance().apply { timeInMillis = savedInstanceState.getLong("min_date") }
        val maxDate = Calendar.getInstance().apply { timeInMillis = savedInstanceState.getLong("max_date") }
        datePicker.setDisplayedDate(year, month)
        datePicker.setDateRange(minDate, maxDate)
        updateHeader()
    }

    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putInt("year", datePicker.selectedYear)
        state.putInt("month", datePicker.selectedMonth)
        // Bounds are stored as epoch milliseconds and rebuilt into Calendar instances on restore.
        state.putLong("min_date", datePicker.minDate.timeInMillis)
        state.putLong("max_date", datePicker.maxDate.timeInMillis)
        return state
    }

    interface OnMonthYearSetListener {

        fun onDateSet(view: MonthYearDatePickerView, year: Int, month: Int)

    }

    companion object {
        val defaultMinDate: Calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1, 1)
        }

        /**
         * This is the moment the companion object is first initialized.
         */
        val defaultMaxDate: Calendar = Calendar.getInstance()

        /**
         * Returns a themeResId to use when creating this dialog, inferring from
         * the context if a valid themeResId was not passed in.
         */
        @StyleRes
        private fun resolveThemeResId(context: Context, @StyleRes themeResId: Int): Int {
            var themeResId = themeResId
            if (themeResId == 0) {
                val outValue = TypedValue()
                context.theme.resolveAttribute(R.attr.dialogTheme, outValue, true)
                themeResId = outValue.resourceId
            }

            return themeResId
        }

    }

}
