/*
 * Drives a RecyclerView of SettingsItem rows, inflating item_settings into SettingsItemViewHolder.
 * Rows count as the same when titleResId matches and as changed only when isChecked differs. In
 * that case the new isChecked becomes the payload, so bindItemWithPayloads does a check-only
 * update, while an empty payload list means a full bind. Taps surface through clickListener.
 */
package com.quanebex.app.ui.deltasettings.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.quanebex.app.R
import com.quanebex.app.ui.deltasettings.dialog.SettingsItem
import com.quanebex.app.utils.ui.recycle.ListBackedDiffPayloadAdapter

class SettingsItemAdapter(private val clickListener: ((Int) -> Unit)? = null) : ListBackedDiffPayloadAdapter<SettingsItem, SettingsViewHolderBase>(diffCallback) {

    override fun bindItem(holder: SettingsViewHolderBase, position: Int, data: SettingsItem) {
        // The holder uses the last flag to hide the divider on the final row.
        holder.bind(data, position == 0, position == itemCount - 1)
    }

    override fun getItemViewType(position: Int) = R.layout.item_settings

    override fun bindItemWithPayloads(
        holder: SettingsViewHolderBase,
        position: Int,
        data: SettingsItem,
        payloads: List<Any?>
    ) {
        // With no payloads, every field is bound from data.
        if (payloads.isEmpty()) {
            bindItem(holder, position, data)
        } else {
            holder.bindWithPayloads(data, position == 0, position == itemCount - 1, payloads)
        }
    }

    /**
     * viewType is unused because only item_settings is ever reported. Despite the parameter name,
     * the lambda passed to the holder receives the tapped item's titleResId.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolderBase =
        SettingsItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_settings,
                parent,
                false
            ), clickListener?.let { listener -> { position: Int -> listener(position) } }
        )

    companion object {
        // This getter builds a new callback on each access.
        val diffCallback: DiffUtil.ItemCallback<SettingsItem>
            get() = object : DiffUtil.ItemCallback<SettingsItem>() {
                override fun areItemsTheSame(
                    oldItem: SettingsItem,
                    newItem: SettingsItem
                ) = oldItem.titleResId == newItem.titleResId

                // Only isChecked is compared, so a diff does not redraw a changed footerResId on a
                // row with the same title.
                override fun areContentsTheSame(
                    oldItem: SettingsItem,
                    newItem: SettingsItem
                ) = oldItem.isChecked == newItem.isChecked

                override fun getChangePayload(oldItem: SettingsItem, newItem: SettingsItem) =
                    if (oldItem.isChecked != newItem.isChecked) newItem.isChecked else super.getChangePayload(
                        oldItem,
                        newItem
                    )
            }
    }
}
