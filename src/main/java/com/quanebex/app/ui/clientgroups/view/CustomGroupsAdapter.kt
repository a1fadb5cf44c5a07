/*
 * Adapts a list of client groups to rows that all use one layout, and turns position-based holder
 * clicks into ClientGroup callbacks.
 */
package com.quanebex.app.ui.clientgroups.view

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quanebex.app.R
import com.quanebex.app.domain.ClientGroup
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class CustomGroupsAdapter(private val clickListener: ((ClientGroup) -> Unit)? = null) :
    ListBackedRecycleAdapter<ClientGroup, CustomGroupItemViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Every row shares one view type, which is the layout id itself. createItemViewHolder
        // ignores viewType.
        return R.layout.item_custom_group
    }

    override fun bindItem(holder: CustomGroupItemViewHolder, position: Int, data: ClientGroup) {
        holder.bind(data)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): CustomGroupItemViewHolder {
        // The group is looked up when the click happens, not when the holder is created, so a
        // recycled holder reports the group it currently shows. With no listener the action is
        // null.
        val clickAction = clickListener?.let { listener ->
            { position: Int -> listener(getItem(position)) }
        }
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_custom_group, parent, false)
        return CustomGroupItemViewHolder(layout, clickAction)
    }
}
