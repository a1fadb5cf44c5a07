/*
 * Shows one non-band weight row with its formatted weight, unit label and count, plus decrease and
 * increase buttons. A full bind sets every field and the top spacing, while a payload bind only
 * replaces the count text.
 */
package com.quanebex.app.ui.deltaintake.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.widget.SpaceItemDecoration
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class EquipmetWeightViewHolder(itemView: View, private val clickAction: ((Int, Boolean) -> Unit)?) : EquipmetWeightViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {
	@BindView(R.id.adapter_delta_intake_decrease_button)
	lateinit var decreaseButton: Button

	@BindView(R.id.adapter_delta_intake_increase_button)
	lateinit var increaseButton: Button

	@BindView(R.id.fragment_delta_intake_weight_value)
	lateinit var weightValue: TextView

	@BindView(R.id.fragment_delta_intake_weight_units)
	lateinit var weightUnits: TextView

	@BindView(R.id.adapter_delta_intake_quantity)
	lateinit var quantity: TextView

	init {
		// Binding the views in init makes the lateinit fields usable before any bind call.
		ButterKnife.bind(this, itemView)
	}

	private val itemSpacing =
			itemView.context.resources.getDimensionPixelSize(R.dimen.space_item_margin)

	private var topOffset = 0


	override val topSpacing: Int
		get() = topOffset

	override fun bind(item: EquipmetWeightItem, isFirstItem: Boolean) {
		weightValue.text = weightFormat.format(item.weight)
		weightUnits.setText(item.unitsResId)
		quantity.text = item.itemAmount.toString()

		// topSpacing exposes this value to SpaceItemDecoration, so the first row gets no top gap
		// and later rows get space_item_margin.
		topOffset = if (isFirstItem) 0 else itemSpacing

		decreaseButton.setOnClickListener {
			// The position is read at click time, and clicks are ignored when the holder has no
			// adapter position; the Boolean is true for increase.
			if (adapterPosition != RecyclerView.NO_POSITION) {
				clickAction?.invoke(adapterPosition, false)
			}
		}
		increaseButton.setOnClickListener {
			if (adapterPosition != RecyclerView.NO_POSITION) {
				clickAction?.invoke(adapterPosition, true)
			}
		}
	}

	override fun bindPayloads(item: EquipmetWeightItem, isFirstItem: Boolean, payloads: List<Any?>) {
		// The first payload is the new itemAmount produced by the adapter's getChangePayload.
		val count = payloads.first() as Int
		quantity.text = count.toString()
	}

	companion object {
		/**
		 * Prints at most one decimal with the default locale's symbols: 7.5 prints "7.5" and 10.0
		 * prints "10".
		 */
		private val weightFormat = DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.getDefault()))
	}
}
