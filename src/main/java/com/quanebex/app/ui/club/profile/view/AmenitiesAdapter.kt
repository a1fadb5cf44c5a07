/*
 * Shows an amenity list in a RecyclerView, with header entries drawn as category titles and all
 * other entries as amenity names. getItemViewType picks the layout from the item's isHeader flag.
 * createItemViewHolder inflates that layout and chooses the holder class from it. bindItem then
 * hands the item to the holder's bind.
 */
package com.quanebex.app.ui.club.profile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class AmenitiesAdapter : ListBackedRecycleAdapter<AmenityItem, AmenityViewHolderBase>() {

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isHeader) VhType.Group.layout else VhType.Item.layout
    }

    override fun bindItem(holder: AmenityViewHolderBase, position: Int, data: AmenityItem) {
        holder.bind(getItem(position))
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AmenityViewHolderBase {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(viewType, parent, false)
        // Any view type other than the item layout gets a group holder.
        return if (viewType == VhType.Item.layout) {
            AmenityItemViewHolder(itemView)
        } else {
            AmenityGroupViewHolder(itemView)
        }
    }

    // The view type is the layout resource that gets inflated for the row
    private enum class VhType(@field:LayoutRes val layout: Int) {
        Group(R.layout.item_amenity_group),
        Item(R.layout.item_amenity);
    }
}
