/*
 * Lists short month names in a dropdown, marks the selected month as checked and disables months
 * outside a min to max range. The list position equals the month index, so positions, ranges and
 * selection all use the same numbers. A selection or range that leaves the selection out of bounds
 * moves it to the max month and reports that month to the listener.
 */
package com.quanebex.app.widget.monthyearpicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import com.quanebex.app.R
import java.text.DateFormatSymbols

/**
 * Adapter of short month names.
 * @param context is context.
 * @param minMonth can be used to disable selectable values before this month.
 * @param maxMonth can be used to disable selectable values after this month.
 * @param clickListener returns selected month.
 */
class MonthAdapter(
    context: Context,
    minMonth: Int = 0,
    maxMonth: Int = DateFormatSymbols().months.count { it.isNotEmpty() } - 1,
    private val clickListener: ((MonthItem) -> Unit)? = null
) : ArrayAdapter<MonthItem>(context, R.layout.spinner_item, R.id.item, createMonthItems()) {

    // Inclusive bounds on the positions that can be picked.
    private var minMonth = minMonth
    private var maxMonth = maxMonth
    private var selectedMonth = 0

    // Called from the row click handler set in getView; it stores the position, redraws the check
    // marks and reports the item.
    private fun onItemClick(position: Int, monthItem: MonthItem, view: View) {
        selectedMonth = position
        notifyDataSetChanged()
        clickListener?.invoke(monthItem)
    }

    // E.g. with range 0..5, setSelectedMonth(8) stores 5 and passes month 5 to the listener; an
    // in-range value is stored and not reported.
    fun setSelectedMonth(month: Int) {
        selectedMonth = month
        if (minMonth > selectedMonth || selectedMonth > maxMonth) {
            selectedMonth = maxMonth
            clickListener?.invoke(getItem(selectedMonth)!!)
        }
        notifyDataSetChanged()
    }

    // E.g. narrowing to 0..5 while month 8 is selected moves the selection to 5 and reports it.
    fun setMonthRange(minMonth: Int, maxMonth: Int) {
        this.minMonth = minMonth
        this.maxMonth = maxMonth
        if (minMonth > selectedMonth || selectedMonth > maxMonth) {
            selectedMonth = maxMonth
            clickListener?.invoke(getItem(selectedMonth)!!)
        }
        notifyDataSetChanged()
    }

    // returns custom view to support disabled items.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val textView = view.findViewById<CheckedTextView>(R.id.item)!!
        val monthItem = getItem(position)!!
        // A disabled view does not deliver clicks, so months outside the range cannot be chosen by
        // touch.
        view.isEnabled = (position in minMonth..maxMonth)
        textView.isChecked = (position == selectedMonth)
        view.setOnClickListener { v ->
            onItemClick(position, monthItem, v)
        }
        return view
    }

    companion object {
        /**
         * Empty names are dropped, so the items are indexed 0 to n-1 and n matches the default
         * maxMonth plus one.
         */
        private fun createMonthItems(): ArrayList<MonthItem> {
            val symbols = DateFormatSymbols()
            val namesOfMonths = symbols.shortMonths.filter { it.isNotEmpty() }
            val result = ArrayList<MonthItem>(namesOfMonths.size)
            for (i in namesOfMonths.indices) {
                result.add(MonthItem(i, namesOfMonths[i]))
            }
            return result
        }
    }
}
