/*
 * Shared holder contract, so the adapter can bind any metric card together with its preceding
 * item.
 */
package com.quanebex.app.ui.healthmetrics.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class HealthMetricsItemViewHolderBase(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: HealthMetricsItem, previousItem: HealthMetricsItem?)
}
