/*
 * Common base for the completed-details row holders, so an adapter can bind content with its
 * position on any subtype.
 */
package com.quanebex.app.ui.aiworkouts.finished.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.domain.AiContent

abstract class AiWorkoutCompletedDetailsViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(
        data: AiContent,
        position: Int,
    )
}
