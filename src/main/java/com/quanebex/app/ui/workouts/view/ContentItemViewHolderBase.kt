/*
 * Shared base for every row holder, so the adapter can bind any row with its predecessor and
 * history flag.
 */
package com.quanebex.app.ui.workouts.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ContentItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindItem(
        item: ContentCardItem,
        previousItem: ContentCardItem?,
        isHistory: Boolean = false
    )
}
