/*
 * A compound view for choosing a month and a year: a header shows the year between previous and
 * next year buttons, and a grid of months is filled by MonthAdapter. The selection lives in
 * selectedMonth and selectedYear, which only this class writes. The year buttons and the public
 * setters change the selection and then call updateDisplay, which redraws the year text, the month
 * highlight, the button visibility and the allowed month range from minDate and maxDate. A month
 * tap only stores the month and notifies the listener. Only user actions notify
 * dateChangedListener; setDisplayedDate and setDateRange update the view silently.
 */
package com.quanebex.app.widget.monthyearpicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.utils.kotlin.announce
import java.util.Calendar

class MonthYearDatePickerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Both start at the current month and year when the view is created; the month is 0-based, as
     * Calendar uses.
     */
    var selectedMonth = Calendar.getInstance()[Calendar.MONTH]
        private set

    var selectedYear = Calendar.getInstance()[Calendar.YEAR]
        private set

    /**
     * The minimal date supported by this picker.
     */
    var minDate: Calendar = Calendar.getInstance().apply {
        set(0, 1, 1)
    }
        private set

    /**
     * The maximal date supported by this picker.
     */
    var maxDate: Calendar = Calendar.getInstance().apply {
        set(Int.MAX_VALUE, 1, 1)
    }
        private set

    var dateChangedListener: OnDateChangedListener? = null

    @BindView(R.id.month_picker_prev_year)
    lateinit var prevYearButton: View

    @BindView(R.id.month_picker_next_year)
    lateinit var nextYearButton: View

    @BindView(R.id.month_picker_current)
    lateinit var currentYear: TextView

    @BindView(R.id.month_picker_months)
    lateinit var monthsGridView: GridView

    private val monthAdapter: MonthAdapter

    /**
     * ButterKnife must bind the views and the adapter must be built before updateDisplay runs,
     * because updateDisplay touches every bound view and monthAdapter.
     */
    init {
        val mProgressView: View = LayoutInflater.from(getContext())
                .inflate(R.layout.view_month_picker, this, false)
        addView(mProgressView)

        ButterKnife.bind(this, mProgressView)

        // A month tap stores the tapped item's month and reports it together with the unchanged
        // year.
        monthAdapter = MonthAdapter(getContext(), clickListener = { monthItem ->
            selectedMonth = monthItem.month
            dateChangedListener?.onDateChanged(this@MonthYearDatePickerView, selectedYear,
                    selectedMonth)
        })
        monthAdapter.setSelectedMonth(selectedMonth)

        monthsGridView.adapter = monthAdapter

        prevYearButton.setOnClickListener { view ->
            decrementYear(view)
        }

        nextYearButton.setOnClickListener { view ->
            incrementYear(view)
        }

        updateDisplay()
    }

    /**
     * The year stays in range because updateDisplay hides this button once selectedYear reaches
     * minDate's year; incrementYear relies on the same thing for maxDate.
     */
    private fun decrementYear(view: View) {
        selectedYear--
        dateChangedListener?.onDateChanged(this, selectedYear, selectedMonth)
        announce(selectedYear.toString())
        updateDisplay()
    }

    private fun incrementYear(view: View) {
        selectedYear++
        dateChangedListener?.onDateChanged(this, selectedYear, selectedMonth)
        announce(selectedYear.toString())
        updateDisplay()
    }

    /**
     * The selection is not clamped to the new bounds; only the buttons and the allowed month range
     * follow them.
     */
    fun setDateRange(minDate: Calendar, maxDate: Calendar) {
        this.minDate = minDate
        this.maxDate = maxDate
        updateDisplay()
    }

    fun setDisplayedDate(year: Int, month: Int) {
        selectedYear = year
        selectedMonth = month
        updateDisplay()
    }

    override fun getAccessibilityClassName(): CharSequence {
        return MonthYearDatePickerView::class.java.name
    }

    fun updateDisplay() {
        currentYear.text = selectedYear.toString()
        monthAdapter.setSelectedMonth(selectedMonth)

        // The buttons become INVISIBLE rather than GONE, so the header keeps its layout, and they
        // show again once the year moves off the bound.
        prevYearButton.visibility = if (minDate[Calendar.YEAR] == selectedYear) View.INVISIBLE else View.VISIBLE
        nextYearButton.visibility = if (maxDate[Calendar.YEAR] == selectedYear) View.INVISIBLE else View.VISIBLE

        // Outside the bound years all months 0..11 are allowed, and in a bound year that bound's
        // month applies. For example, minDate in March 2020 (month 2) and maxDate in June 2022
        // (month 5) give 2..11 for 2020, 0..11 for 2021 and 0..5 for 2022.
        val minMonth = if (minDate[Calendar.YEAR] < selectedYear) 0 else minDate[Calendar.MONTH]
        val maxMonth = if (maxDate[Calendar.YEAR] > selectedYear) 11 else maxDate[Calendar.MONTH]
        monthAdapter.setMonthRange(minMonth, maxMonth)

    }

    interface OnDateChangedListener {

        fun onDateChanged(view: MonthYearDatePickerView, year: Int, monthOfYear: Int)

    }
}
