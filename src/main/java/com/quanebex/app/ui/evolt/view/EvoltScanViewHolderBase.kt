/*
 * Common base that lets the scan adapter bind header and scan rows through one call, also passing
 * the following item.
 */
package com.quanebex.app.ui.evolt.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class EvoltScanViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: EvoltScanItem, nextItem: EvoltScanItem?)
}
