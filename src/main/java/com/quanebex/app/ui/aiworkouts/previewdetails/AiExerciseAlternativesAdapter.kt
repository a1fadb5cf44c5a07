/*
 * Lists alternative exercises in a single row kind. A tapped row is reported by its option type
 * rather than by the exercise itself.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.domain.AiExercise
import com.quanebex.app.domain.AiExerciseOptionType
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class AiExerciseAlternativesAdapter(
    items: List<AiExercise> = emptyList(),
    private val exerciseClickListener: (AiExerciseOptionType) -> Unit
) : ListBackedRecycleAdapter<AiExercise, AiExerciseAlternativeItemViewHolderBase>() {

    /**
     * Single view type; createItemViewHolder inflates the same layout directly.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_view_ai_exercise_alternative

    init {
        // Copies the constructor items into the adapter's backing list.
        items.let { this.items.addAll(items) }
        setHasStableIds(true)
    }

    override fun bindItem(holder: AiExerciseAlternativeItemViewHolderBase, position: Int, data: AiExercise) {
        holder.bindExercise(data)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AiExerciseAlternativeItemViewHolderBase = AiExerciseAlternativeViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_view_ai_exercise_alternative, parent, false),
        { exerciseClickListener.invoke(getItem(it).optionType) }
    )
}
