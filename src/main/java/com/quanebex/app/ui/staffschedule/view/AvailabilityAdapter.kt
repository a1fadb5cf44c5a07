/*
 * Shows a list of availability chunks as two kinds of rows, date headers and time-slot items, and
 * finds the first dated row on or after a given day. Items with isAvailabilityMissing become
 * header rows and all others become slot rows. The layout resource IDs double as view types. Each
 * bind passes the neighbouring items so holders can set their own spacing, and clicks on slot rows
 * are turned from adapter positions back into items.
 */
package com.quanebex.app.ui.staffschedule.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.ui.staffschedule.AvailabilityChunkItem
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter
import org.joda.time.LocalDate

class AvailabilityAdapter(private val clickListener: ((AvailabilityChunkItem) -> Unit)? = null) : ListBackedRecycleAdapter<AvailabilityChunkItem, AvailabilityItemViewHolderBase>() {

    override fun getItemViewType(position: Int): Int {
        // The returned layout ID is also what createItemViewHolder compares against, so both
        // methods must use the same resources.
        return if (getItem(position).isAvailabilityMissing()) R.layout.item_availability_header
        else R.layout.item_availability
    }

    /**
     * Items without a headerDate are skipped. Returns null when no dated item falls on or after
     * the given day.
     */
    fun findFirstItemOnOrAfter(day: LocalDate): AvailabilityChunkItem? {
        return items.firstOrNull {
            it.headerDate?.toLocalDate()?.let { headerDate ->
                headerDate.isAfter(day) || headerDate.isEqual(day)
            } ?: false
        }
    }

    override fun bindItem(holder: AvailabilityItemViewHolderBase, position: Int, data: AvailabilityChunkItem) {
        // The first row gets no previous item and the last row gets no next item.
        holder.bind(data,
                previousItem = if (position > 0) getItem(position - 1) else null,
                nextItem = if (position < itemCount - 1) getItem(position + 1) else null)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AvailabilityItemViewHolderBase {
        // The listener is wrapped so that a clicked position is looked up as an item. With no
        // listener, slot rows get a null handler.
        val clickHandler = clickListener?.let { { position: Int -> it.invoke(getItem(position)) } }
        return if (viewType == R.layout.item_availability) {
            AvailabilityItemViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_availability, parent, false), clickHandler)
        }
        else {
            // Any view type other than item_availability builds a header, and header rows never
            // get a click handler.
            AvailabilityHeaderItemViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_availability_header, parent, false))
        }
    }
}
