/*
 * Shows AI exercise items in two row kinds: an item with exerciseSets becomes a detail row, and
 * one without becomes a header row. Each row is bound together with the item before it. Taps on
 * detail rows pass the tapped item to the click listener.
 */
package com.quanebex.app.ui.aiworkouts.preview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class AiWorkoutPreviewExercisesAdapter(
    private val formatter: UnitFormatter,
    items: List<AiExerciseItem> = emptyList(),
    private val exerciseClickListener: (AiExerciseItem) -> Unit
) : ListBackedRecycleAdapter<AiExerciseItem, AiExerciseItemViewHolderBase>() {

    init {
        this.items.addAll(items)
        setHasStableIds(true)
    }

    /**
     * The layout id doubles as the view type, so createItemViewHolder can switch on it.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position).exerciseSets != null) {
        true -> R.layout.item_view_ai_exercise_details
        false -> R.layout.item_view_ai_exercise_header
    }

    override fun bindItem(holder: AiExerciseItemViewHolderBase, position: Int, data: AiExerciseItem) {
        // The first row has no predecessor and gets null.
        val previous = if (position > 0) getItem(position - 1) else null
        holder.bind(data, previous)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AiExerciseItemViewHolderBase = when (viewType) {
        R.layout.item_view_ai_exercise_details -> AiExerciseItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), {
            // The holder reports a position. The item is looked up at tap time and only forwarded
            // if it has sets.
            getItem(it).let { item -> if (item.exerciseSets != null) exerciseClickListener.invoke(item) }
        }, formatter)
        else -> AiExerciseHeaderItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_ai_exercise_header_gray, parent, false))
    }
}
