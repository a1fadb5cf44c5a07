package com.quanebex.app.ui.aiworkouts.player.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife

class AiWorkoutHeaderItemViewHolder(itemView: View) :
    AiWorkoutHeaderItemViewHolderBase(itemView) {

    @BindView
    lateinit var equipment: TextView

    init {
        // Runs before bind so the lateinit equipment view is set. prevItem is not read here.
        ButterKnife.bind(this, itemView)
    }

    override fun bind(
        item: AiWorkoutHeaderItem,
        prevItem: AiWorkoutHeaderItem?
    ) {
        equipment.text = item.equipmet
    }

    override fun bindWithPayloads(
        item: AiWorkoutHeaderItem,
        prevItem: AiWorkoutHeaderItem?,
        payloads: List<Any>
    ) {
    }
}
