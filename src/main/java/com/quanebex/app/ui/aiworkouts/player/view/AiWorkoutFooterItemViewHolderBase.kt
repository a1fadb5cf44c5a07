/*
 * Common holder type for footer rows, letting the adapter call bind for full updates and
 * bindWithPayloads for partial ones.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AiWorkoutFooterItemViewHolderBase(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: AiWorkoutFooterItem)
    abstract fun bindWithPayloads(item: AiWorkoutFooterItem, payloads: List<Any?>)
}
