/*
 * Common base for availability rows. bind receives the neighbouring items so each row type can
 * work out spacing and visibility from the rows around it.
 */
package com.quanebex.app.ui.staffschedule.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.ui.staffschedule.AvailabilityChunkItem

abstract class AvailabilityItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: AvailabilityChunkItem, previousItem: AvailabilityChunkItem?, nextItem: AvailabilityChunkItem?)
}
