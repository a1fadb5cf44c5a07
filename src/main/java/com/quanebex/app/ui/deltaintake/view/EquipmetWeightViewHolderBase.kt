/*
 * Gives the adapter one holder type with a full bind and a payload bind, each told whether the row
 * is first.
 */
package com.quanebex.app.ui.deltaintake.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class EquipmetWeightViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
	abstract fun bind(item: EquipmetWeightItem, isFirstItem: Boolean)
	abstract fun bindPayloads(item: EquipmetWeightItem, isFirstItem: Boolean, payloads: List<Any?>)
}
