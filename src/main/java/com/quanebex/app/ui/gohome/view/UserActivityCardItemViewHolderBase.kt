/*
 * Base for activity card holders; bind gets the item and the row above it, or null for the first
 * row.
 */
package com.quanebex.app.ui.gohome.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class UserActivityCardItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: UserActivityCardItem, previousItem: UserActivityCardItem?)

}
