/*
 * Feeds EquipmetWeightItem rows to a RecyclerView, using a resistance-band layout for
 * RESISTANCE_BANDS and a counter layout for other types. Diffing keys rows by weight and sends the
 * new itemAmount as a payload, so an amount change reaches the holder's bindPayloads instead of a
 * full bind. Clicks and checks are reported back by adapter position through the optional
 * listeners.
 */
package com.quanebex.app.ui.deltaintake.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.quanebex.app.R
import com.quanebex.app.domain.EquipmentType
import com.quanebex.app.utils.ui.recycle.ListBackedDiffPayloadAdapter

class EquipmetWeightAdapter(private val clickListener: ((Int, Boolean) -> Unit)? = null,
                            private val checkedListener: ((Int) -> Unit)? = null)
	: ListBackedDiffPayloadAdapter<EquipmetWeightItem, EquipmetWeightViewHolderBase>(createDiffCallback()) {

	override fun bindItem(holder: EquipmetWeightViewHolderBase, position: Int, data: EquipmetWeightItem) = holder.bind(data, position == 0)

	/**
	 * The layout id doubles as the view type, which createItemViewHolder matches to choose the
	 * holder class.
	 */
	override fun getItemViewType(position: Int) = when (getItem(position).type) {
		EquipmentType.RESISTANCE_BANDS -> R.layout.equipment_weight_rb_item
		else -> R.layout.equipment_weight_item
	}

	override fun bindItemWithPayloads(holder: EquipmetWeightViewHolderBase, position: Int, data: EquipmetWeightItem, payloads: List<Any?>) {
		// An empty payload list means a full rebind, such as for a new or recycled row.
		if (payloads.isEmpty()) {
			holder.bind(data, position == 0)
		} else {
			holder.bindPayloads(data, position == 0, payloads)
		}
	}

	override fun createItemViewHolder(parent: ViewGroup, viewType: Int): EquipmetWeightViewHolderBase {
		val clickAction = clickListener?.let {
			{ position: Int, add: Boolean ->
				it(position, add)
			}
		}

		val checkedAction = checkedListener?.let {
			{ position: Int ->
				it(position)
			}
		}

		return when (viewType) {
			R.layout.equipment_weight_rb_item -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.equipment_weight_rb_item, parent, false)
				ResistanceBandsViewHolder(view, checkedAction)
			}
			else -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.equipment_weight_item, parent, false)
				EquipmetWeightViewHolder(view, clickAction)
			}
		}
	}

	companion object {
		fun createDiffCallback() = object : DiffUtil.ItemCallback<EquipmetWeightItem>() {
			// Rows with equal weight count as the same item, and only itemAmount decides whether
			// contents changed; e.g. weight 5.0 going from amount 2 to 3 yields payload 3, which
			// the holder shows without a full rebind.
			override fun areItemsTheSame(oldItem: EquipmetWeightItem, newItem: EquipmetWeightItem) = oldItem.weight == newItem.weight
			override fun areContentsTheSame(oldItem: EquipmetWeightItem, newItem: EquipmetWeightItem) = oldItem.itemAmount == newItem.itemAmount

			override fun getChangePayload(oldItem: EquipmetWeightItem, newItem: EquipmetWeightItem): Any? = when {
				oldItem.itemAmount != newItem.itemAmount -> newItem.itemAmount
				else -> super.getChangePayload(oldItem, newItem)
			}
		}
	}
}
