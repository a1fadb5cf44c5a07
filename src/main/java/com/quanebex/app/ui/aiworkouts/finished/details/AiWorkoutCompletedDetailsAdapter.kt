package com.quanebex.app.ui.aiworkouts.finished.details

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quanebex.app.domain.AiContent
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class AiWorkoutCompletedDetailsAdapter(
    private val formatter: UnitFormatter
) : ListBackedRecycleAdapter<AiContent, AiWorkoutCompletedDetailsViewHolderBase>() {

    /**
     * Every row uses the same view type, so createItemViewHolder always inflates the same layout
     * and builds the same holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return 2131493126
    }

    override fun bindItem(holder: AiWorkoutCompletedDetailsViewHolderBase, position: Int, data: AiContent) {
        holder.bind(data, position)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AiWorkoutCompletedDetailsViewHolderBase {
        return AiWorkoutCompletedDetailsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                2131493126,
                parent,
                false
            ), formatter
        )
    }
}
