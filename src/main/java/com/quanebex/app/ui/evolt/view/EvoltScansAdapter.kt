/*
 * Adapter for the scan history list, which mixes header rows and scan rows and is diffed through
 * the callbacks given to ListBackedDiffAdapter. The view type is a layout resource id, chosen by
 * whether the item carries a body composition, and createItemViewHolder inflates the matching
 * holder. Binding gives each row the item after it, so scan rows can decide whether to show their
 * divider.
 */
package com.quanebex.app.ui.evolt.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.ListBackedDiffAdapter

class EvoltScansAdapter(private val clickListener: ((EvoltScanItem) -> Unit)? = null) :
    ListBackedDiffAdapter<EvoltScanItem, EvoltScanViewHolderBase>(createDiffCallback()) {

    companion object {
        fun createDiffCallback(): DiffUtil.ItemCallback<EvoltScanItem> =
            object : DiffUtil.ItemCallback<EvoltScanItem>() {
                // Two items count as the same only when they are equal as data classes, comparing
                // both fields.
                override fun areItemsTheSame(oldItem: EvoltScanItem, newItem: EvoltScanItem) =
                    oldItem == newItem

                // A header is compared by its date, and a scan by its creation time.
                override fun areContentsTheSame(oldItem: EvoltScanItem, newItem: EvoltScanItem): Boolean {
                    return if (oldItem.header != null) {
                        oldItem.header == newItem.header
                    } else {
                        oldItem.bodyComposition?.createdDateTime == newItem.bodyComposition?.createdDateTime
                    }
                }
            }
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position).bodyComposition != null) R.layout.view_evolt_scan else R.layout.view_evolt_header

    override fun bindItem(holder: EvoltScanViewHolderBase, position: Int, data: EvoltScanItem) {
        // The last row gets null. For example, with 5 items, position 4 has no next item.
        val nextItem = if (position < itemCount - 1) getItem(position + 1) else null
        holder.bind(data, nextItem)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): EvoltScanViewHolderBase {
        val scanClickListener: ((Int) -> Unit)? =
            clickListener?.let { action -> { itemPosition -> action(getItem(itemPosition)) } }
        return if (viewType == R.layout.view_evolt_scan) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_evolt_scan, parent, false)
            EvoltScanViewHolder(view, scanClickListener)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_evolt_header, parent, false)
            EvoltHeaderViewHolder(view)
        }
    }
}
