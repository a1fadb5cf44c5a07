/*
 * Contract for day-row holders: a full bind from the item and its edge flags, and a partial bind
 * that applies diff payloads.
 */
package com.quanebex.app.ui.deltasettings.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class DaysViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: DaysItem, isFirstItem: Boolean, isLastItem: Boolean)

    abstract fun bindWithPayloads(item: DaysItem, isFirstItem: Boolean, isLastItem: Boolean, payloads: List<Any?>)
}
