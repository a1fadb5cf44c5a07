/*
 * Shows a list of ClubStaff in StaffItemViewHolder rows and turns a row's click position into the
 * clicked staff entry for the optional listener.
 */
package com.quanebex.app.ui.relationships.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class StaffListAdapter(private val clickListener: ((ClubStaff) -> Unit)? = null)
    : ListBackedRecycleAdapter<ClubStaff, StaffItemViewHolder>() {

    override fun bindItem(holder: StaffItemViewHolder, position: Int, data: ClubStaff) {
        holder.bind(data)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): StaffItemViewHolder {
        // A null listener gives the holder a null action; otherwise getItem looks up the item at
        // the click's position when the click happens.
        return StaffItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_staff, parent, false),
            clickListener?.let { { pos: Int -> it(getItem(pos)) } }
        )
    }
}
