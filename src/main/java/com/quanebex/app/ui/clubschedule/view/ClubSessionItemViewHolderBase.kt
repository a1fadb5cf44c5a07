/*
 * Common base that lets the adapter bind both row kinds, passing the preceding item or null.
 */
package com.quanebex.app.ui.clubschedule.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ClubSessionItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: ClubSessionChunkItem, previousItem: ClubSessionChunkItem?)
}
