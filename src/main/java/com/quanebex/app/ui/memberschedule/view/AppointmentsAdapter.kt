/*
 * Feeds appointment and header rows into a RecyclerView. The layout resource serves as the view
 * type, so creation and binding pick the matching holder.
 */
package com.quanebex.app.ui.memberschedule.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class AppointmentsAdapter(private val clickListener: ((item: AppointmentChunkItem) -> Unit)? = null)
    : ListBackedRecycleAdapter<AppointmentChunkItem, AppointmentItemViewHolderBase>() {

    override fun getItemViewType(position: Int): Int {
        return if (!getItem(position).isHeader()) {
            R.layout.item_appointment
        } else {
            R.layout.item_appointment_header
        }
    }

    /**
     * Each row is bound with its predecessor so holders can work out day grouping and spacing; the
     * first row gets null.
     */
    override fun bindItem(holder: AppointmentItemViewHolderBase, position: Int, data: AppointmentChunkItem) {
        holder.bind(
                data,
                if (position > 0) {
                    getItem(position - 1)
                } else null
        )
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AppointmentItemViewHolderBase {
        // Clicks arrive as positions and are turned into items when the click happens, so a reused
        // holder reports its current item. Header holders get no click action.
        val itemClickAction = clickListener?.let {
            fun(position: Int): Unit {
                it.invoke(getItem(position))
            }
        }
        return if (viewType == R.layout.item_appointment) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_appointment, parent, false)
            AppointmentItemViewHolder(view, itemClickAction)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_appointment_header, parent, false)
            AppointmentHeaderItemViewHolder(view)
        }
    }
}
