/*
 * Lists InventoryDurationTotals rows, inflating item_duration_totals for each row and leaving the
 * binding to DurationItemViewHolder, which receives an optional click action keyed by position.
 */
package com.quanebex.app.ui.staffschedule.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.domain.InventoryDurationTotals
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

/**
 * Adapter listing inventory durations to select from
 */
class SelectDurationAdapter(
	private val itemClickListener: ((InventoryDurationTotals) -> Unit)? = null
) : ListBackedRecycleAdapter<InventoryDurationTotals, DurationItemViewHolder>() {

	override fun bindItem(holder: DurationItemViewHolder, position: Int, data: InventoryDurationTotals) {
		holder.bind(data)
	}

	override fun createItemViewHolder(parent: ViewGroup, viewType: Int): DurationItemViewHolder {
		val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_duration_totals, parent, false)
		// With no listener the holder gets null. Otherwise the item is looked up by position when
		// the click happens, so it matches the list's current contents.
		val clickAction: ((Int) -> Unit)? = itemClickListener?.let { listener ->
			{ position: Int -> listener(getItem(position)) }
		}
		return DurationItemViewHolder(itemView, clickAction)
	}


}
