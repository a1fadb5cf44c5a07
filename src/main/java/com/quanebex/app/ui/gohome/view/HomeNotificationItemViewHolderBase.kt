/*
 * Common base that lets notification holders be bound with one HomeNotificationItem.
 */
package com.quanebex.app.ui.gohome.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class HomeNotificationItemViewHolderBase(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(
        item: HomeNotificationItem
    )
}
