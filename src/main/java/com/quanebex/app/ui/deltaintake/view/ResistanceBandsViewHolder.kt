/*
 * Shows one resistance band row in a list. bind maps the item's weight to a band title and checks
 * the row when its amount is exactly 1, while bindPayloads refreshes only that checked state.
 * Clicks pass the adapter position to the optional itemClickAction. topSpacing is 0 for the first
 * item and the equipment spacing dimension for all others.
 */
package com.quanebex.app.ui.deltaintake.view

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.domain.ResistanceBands
import com.quanebex.app.widget.HeaderSubTextView
import com.quanebex.app.widget.SpaceItemDecoration

class ResistanceBandsViewHolder(
    itemView: View,
    private val itemClickAction: ((Int) -> Unit)?
): EquipmetWeightViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {
    @BindView(R.id.fragment_delta_intake_resistance_band)
    lateinit var resistanceBand: HeaderSubTextView
    private val spacing: Int
    override var topSpacing = 0
        private set

    init {
        // Binding has to run here, before bind or bindPayloads touch resistanceBand, because
        // reading the lateinit view before binding throws.
        ButterKnife.bind(this, itemView)
        spacing = itemView.context.resources.getDimensionPixelSize(R.dimen.equipment_item_spacing)
    }

    private fun handleClick() {
        // -1 is RecyclerView.NO_POSITION
        adapterPosition.takeIf { it != -1 }?.let { position ->
            itemClickAction?.invoke(position)
        }
    }

    override fun bind(item: EquipmetWeightItem, isFirstItem: Boolean) {
        // Any weight that matches none of the six band values throws, so every item given to this
        // holder must carry a band value.
        resistanceBand.setTitle(when (item.weight) {
            ResistanceBands.Bands.EXTRA_LIGHT.value -> R.string.resistance_bands_extra_light
            ResistanceBands.Bands.LIGHT.value -> R.string.resistance_bands_light
            ResistanceBands.Bands.MEDIUM.value -> R.string.resistance_bands_medium
            ResistanceBands.Bands.HEAVY.value -> R.string.resistance_bands_heavy
            ResistanceBands.Bands.EXTRA_HEAVY.value -> R.string.resistance_bands_extra_heavy
            ResistanceBands.Bands.XX_HEAVY.value -> R.string.resistance_bands_xx_heavy
            else -> throw Exception("Wrong Resistance Band value")
        })
        resistanceBand.setChecked(isSingleItem(item.itemAmount))
        topSpacing = if (isFirstItem) 0 else spacing
        itemView.setOnClickListener { handleClick() }
    }

    override fun bindPayloads(item: EquipmetWeightItem, isFirstItem: Boolean, payloads: List<Any?>) {
        // The first payload must be the new item amount as an Int, so an empty list or another
        // type throws; title, spacing and click listener keep their last bound values.
        val itemAmount = payloads.first() as Int
        resistanceBand.setChecked(isSingleItem(itemAmount))
    }

    /**
     * Only exactly 1 checks the row, so an amount of 0 or 2 leaves it unchecked.
     */
    private fun isSingleItem(itemAmount: Int): Boolean {
        return itemAmount == 1
    }
}
