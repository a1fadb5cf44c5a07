/*
 * Common contract for segment row holders: a full bind, a payload bind, both also given the
 * previous segment, and a detach hook.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.quanebex.app.ui.aiworkouts.player.SegmentVM

abstract class AiPerformedWorkoutItemViewHolderBase(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(segmentItem: SegmentVM, prevSegmentItem: SegmentVM?)
    abstract fun bindPayloads(segmentItem: SegmentVM, prevSegmentItem: SegmentVM?, payloads: List<Any?>)
    abstract fun onDetached()

}
