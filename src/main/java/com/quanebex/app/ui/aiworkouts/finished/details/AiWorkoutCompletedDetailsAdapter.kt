/*
 * Shows a list of AiContent rows that all use one layout; each row gets a holder built with the
 * shared formatter and is bound with its item and position.
 */
package com.quanebex.app.ui.aiworkouts.finished.details

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quanebex.app.R
import com.quanebex.app.domain.AiContent
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class AiWorkoutCompletedDetailsAdapter(
    private val formatter: UnitFormatter
) : ListBackedRecycleAdapter<AiContent, AiWorkoutCompletedDetailsViewHolderBase>() {

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the only view type, so createItemViewHolder can ignore
        // viewType.
        return R.layout.item_ai_workout_completed_details
    }

    override fun bindItem(holder: AiWorkoutCompletedDetailsViewHolderBase, position: Int, data: AiContent) {
        holder.bind(data, position)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AiWorkoutCompletedDetailsViewHolderBase {
        return AiWorkoutCompletedDetailsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_ai_workout_completed_details,
                parent,
                false
            ), formatter
        )
    }
}
