/*
 * Common holder type for header rows; both binds receive the row's item and the item above it, or
 * null for the first row.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AiWorkoutHeaderItemViewHolderBase(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: AiWorkoutHeaderItem, prevItem: AiWorkoutHeaderItem?)
    abstract fun bindWithPayloads(
        item: AiWorkoutHeaderItem,
        prevItem: AiWorkoutHeaderItem?,
        payloads: List<Any?>
    )
}
