/*
 * Holds one LocalDate per day from a start day to an end day and tracks one selected day, which is
 * kept clamped inside that range. Positions equal the number of days since startDay, so selectDay
 * can refresh rows by index. setRange rebuilds the list, and a click changes the selection before
 * calling the listener.
 */
package com.quanebex.app.ui.staffschedule.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter
import org.joda.time.Days
import org.joda.time.LocalDate

class DayOfMonthAdapter(private val clickListener: ((LocalDate) -> Unit)? = null, startDay: LocalDate = LocalDate(), endDay: LocalDate = startDay) : ListBackedRecycleAdapter<LocalDate, DayItemViewHolder>() {

    /**
     * Both bounds are inclusive.
     */
    private var startDay: LocalDate = startDay
    private var endDay: LocalDate = endDay
    private var selectedDay: LocalDate = startDay

    init {
        // Stable IDs come from getItemId below.
        setHasStableIds(true)
        populateDays()
    }

    private fun populateDays() {
        val dates = ArrayList<LocalDate>()
        // The range must span at least one day. When start equals end, the list holds that one day; from
        // 1 to 3 Jan it holds 3 dates.
        if (Days.daysBetween(startDay, endDay).days >= 0) {
            var day = startDay
            // The range check uses LocalDate ordering, so the loop stops after endDay.
            while (day in startDay..endDay) {
                dates.add(day)
                day = day.plusDays(1)
            }
        }

        setItems(dates)
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Example: 2 Mar 2021 is day 61, which gives 61 × 2021 = 123281.
        return (item.dayOfYear * item.year).toLong()
    }

    override fun bindItem(holder: DayItemViewHolder, position: Int, data: LocalDate) = holder.bind(data, selectedDay)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): DayItemViewHolder {
        val clickAction = clickListener?.let {
            { index: Int ->
                selectedDay = getItem(index)
                // The whole list is redrawn so that the old and the new checked cells both update
                // before the listener sees the new day.
                notifyDataSetChanged()
                it.invoke(selectedDay)
            }
        }

        return DayItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_day_90, parent, false), clickAction)
    }

    /**
     * Example: start 1 Jan, end 5 Jan, selected 3 Jan. Calling selectDay(10 Jan) clamps the day to
     * 5 Jan, redraws rows 2 and 4, and returns 4, which the caller can use as a scroll position.
     */
    fun selectDay(day: LocalDate): Int {
        val previous = Days.daysBetween(startDay, selectedDay).days
        selectedDay = day
        if (day < startDay || day > endDay) {
            selectedDay = if (selectedDay.isBefore(startDay)) startDay else endDay
        }
        val selected = Days.daysBetween(startDay, selectedDay).days
        if (previous != selected) {
            notifyItemChanged(previous)
            notifyItemChanged(selected)
        }

        return selected
    }

    /**
     * The selection is clamped to the new range before the list is rebuilt, so it always matches a
     * row.
     */
    fun setRange(startDay: LocalDate, endDay: LocalDate) {
        this.startDay = startDay
        this.endDay = endDay
        if (selectedDay < startDay || selectedDay > endDay) {
            selectedDay = if (selectedDay.isBefore(startDay)) startDay else endDay
        }
        populateDays()
    }
}
