/*
 * Shows a header item's equipmet string in a text view that ButterKnife locates when the holder is
 * built.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R

class AiWorkoutHeaderItemViewHolder(itemView: View) :
    AiWorkoutHeaderItemViewHolderBase(itemView) {

    @BindView(R.id.equipment)
    lateinit var equipment: TextView

    init {
        // Fills the lateinit equipment field, which must happen before bind touches it.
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
        payloads: List<Any?>
    ) {
    }
}
