/*
 * Feeds DaysItem rows into a RecyclerView, inflating item_days into DaysViewHolder. The diff
 * callback treats rows with equal days as the same row and reports a change only when isChecked
 * differs, passing the new isChecked as payload, so a toggle reaches bindItemWithPayloads with a
 * non-empty list and only updates the check mark. Taps leave through the optional clickListener as
 * the row's WorkoutDays.
 */
package com.quanebex.app.ui.deltasettings.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.quanebex.app.R
import com.quanebex.app.domain.WorkoutDays
import com.quanebex.app.utils.ui.recycle.ListBackedDiffPayloadAdapter

class DaysAdapter(private val clickListener: ((WorkoutDays) -> Unit)? = null) : ListBackedDiffPayloadAdapter<DaysItem, DaysViewHolderBase>(diffCallback) {
    override fun bindItem(holder: DaysViewHolderBase, position: Int, data: DaysItem) {
        // The first and last flags come from the adapter position at bind time, and the holder
        // hides the divider on the last row.
        holder.bind(data, position == 0, position == itemCount - 1)
    }

    override fun getItemViewType(position: Int) = R.layout.item_days

    override fun bindItemWithPayloads(holder: DaysViewHolderBase, position: Int, data: DaysItem, payloads: List<Any?>) {
        // An empty payload list means a full rebind, so every field is set again.
        if (payloads.isEmpty()) {
            bindItem(holder, position, data)
        } else {
            holder.bindWithPayloads(data, position == 0, position == itemCount - 1, payloads)
        }
    }

    /**
     * viewType is ignored because getItemViewType always returns item_days, and a null
     * clickListener gives a holder whose taps do nothing.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): DaysViewHolderBase =
        DaysViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_days, parent, false), clickListener?.let { listener -> { item: WorkoutDays -> listener(item) } })

    companion object {
        // This is a getter, so every access builds a new callback object.
        val diffCallback: DiffUtil.ItemCallback<DaysItem>
            get() = object : DiffUtil.ItemCallback<DaysItem>() {
                override fun areItemsTheSame(oldItem: DaysItem, newItem: DaysItem) = oldItem.days == newItem.days

                override fun areContentsTheSame(oldItem: DaysItem, newItem: DaysItem) = oldItem.isChecked == newItem.isChecked

                override fun getChangePayload(oldItem: DaysItem, newItem: DaysItem) = if (oldItem.isChecked != newItem.isChecked) {
                    newItem.isChecked
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            }
    }
}
