/*
 * Shows staff members in a single-layout list. A holder's position-based click becomes a call to
 * the optional listener with the StaffMember at that position.
 */
package com.quanebex.app.ui.gohome.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.api.models.StaffMember
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class StaffGridAdapter(
    private val clickListener: ((StaffMember) -> Unit)? = null
) : ListBackedRecycleAdapter<StaffMember, ClubStaffItemViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_home_staff
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ClubStaffItemViewHolder {
        // This is null when no listener is given. The member is looked up at click time, so the
        // current list decides which one is passed.
        val onStaffClick = clickListener?.let { listener ->
            { position: Int -> listener(getItem(position)) }
        }

        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_staff, parent, false)
            .let {
                ClubStaffItemViewHolder(it, onStaffClick)
            }
    }

    override fun bindItem(holder: ClubStaffItemViewHolder, position: Int, data: StaffMember) {
        holder.bind(data)
    }
}
