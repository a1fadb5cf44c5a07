/*
 * Lists ClubStaff entries to select from, inflating item_select_staff for each row and leaving the
 * display to SelectStaffItemViewHolder, which reports clicks by adapter position.
 */
package com.quanebex.app.ui.staffschedule.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

/**
 * Adapter listing club staff to select from
 */
class SelectStaffAdapter(
	private val itemClickListener: ((ClubStaff) -> Unit)? = null
) : ListBackedRecycleAdapter<ClubStaff, SelectStaffItemViewHolder>() {

	override fun bindItem(holder: SelectStaffItemViewHolder, position: Int, data: ClubStaff) {
		holder.bind(data)
	}

	override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SelectStaffItemViewHolder {
		val itemView = LayoutInflater.from(parent.context)
			.inflate(R.layout.item_select_staff, parent, false)
		// Turns the item listener into a position callback. getItem runs on each click, and a null
		// listener leaves the holder without a callback.
		val clickAction: ((Int) -> Unit)? = itemClickListener?.let { listener ->
			{ position: Int -> listener(getItem(position)) }
		}
		return SelectStaffItemViewHolder(itemView, clickAction)
	}


}
