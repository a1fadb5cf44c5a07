/*
 * Puts a list of exercise options into RecyclerView rows, one ExerciseAlternativeViewHolder per
 * option, bound through bind. When a row is tapped, its position is turned back into the option at
 * that position before the listener is called.
 */
package com.quanebex.app.ui.goworkouts.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class ExerciseAlternativesAdapter(
    items: List<ExerciseOption> = emptyList(),
    private val exerciseClickListener: (ExerciseOption) -> Unit
) : ListBackedRecycleAdapter<ExerciseOption, ExerciseAlternativeItemViewHolderBase>() {
    init {
        this.items.addAll(items)
        setHasStableIds(true)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so the layout id serves as the single view type.
        return R.layout.item_exercise_alternative
    }

    override fun bindItem(holder: ExerciseAlternativeItemViewHolderBase, position: Int, data: ExerciseOption) {
        holder.bind(data)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ExerciseAlternativeItemViewHolderBase {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exercise_alternative, parent, false)
        // The item is looked up at tap time, so the listener gets the option currently at that
        // position.
        return ExerciseAlternativeViewHolder(itemView) { position ->
            exerciseClickListener(getItem(position))
        }
    }
}
