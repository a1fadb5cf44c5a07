/*
 * Hooks a footer row's clickable text view, found by ButterKnife at construction, to the adapter's
 * click callback.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R

class AiWorkoutFooterItemViewHolder(
    itemView: View,
    private val clickListener: () -> Unit
) : AiWorkoutFooterItemViewHolderBase(itemView) {

    @BindView(R.id.exerciseQuit)
    lateinit var exerciseQuit: TextView

    init {
        // Must run before bind, since exerciseQuit is lateinit and this call fills it.
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: AiWorkoutFooterItem) {
        exerciseQuit.setOnClickListener { clickListener() }
    }

    override fun bindWithPayloads(
        item: AiWorkoutFooterItem,
        payloads: List<Any?>
    ) {
    }
}
