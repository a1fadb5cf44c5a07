/*
 * Turns a list of health metric items into inflated card views. Each bind passes the holder its
 * item plus the item before it, so the holder can choose its own top spacing.
 */
package com.quanebex.app.ui.healthmetrics.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class HealthMetricsCardAdapter :
    ListBackedRecycleAdapter<HealthMetricsItem, HealthMetricsItemViewHolderBase>() {
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HealthMetricsItemViewHolderBase {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.health_metrics_card, parent, false)
        return HealthMetricsItemViewHolder(itemView)
    }

    override fun bindItem(
        holder: HealthMetricsItemViewHolderBase,
        position: Int,
        data: HealthMetricsItem
    ) {
        // The first row has no predecessor, so it gets null; for example, position 0 gets null and
        // position 2 gets item 1.
        val previousItem = if (position > 0) getItem(position - 1) else null
        holder.bind(data, previousItem)
    }

}
