/*
 * Shows a workout's exercise list in which items without content act as segment headers. Each
 * item's view type decides whether an exercise row or a header row is created. Every bind also
 * passes the selected exercise and the preceding item. Taps on exercise rows become the item's
 * content and segment for the listener.
 */
package com.quanebex.app.ui.goworkouts.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.domain.Exercise
import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.WorkoutSegment
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class ExercisesAdapter(
    items: List<ExerciseItem> = emptyList(),
    private val exerciseClickListener: (ExerciseContent, WorkoutSegment) -> Unit
) : ListBackedRecycleAdapter<ExerciseItem, ExerciseItemViewHolderBase>() {
    /**
     * Handed to every holder on bind; it starts as null.
     */
    private var selectedExercise: Exercise? = null

    init {
        this.items.addAll(items)
        setHasStableIds(true)
    }

    // Items without exercise content are segment headers
    override fun getItemViewType(position: Int): Int {
        if (getItem(position).exerciseContent != null) {
            return R.layout.item_exercise
        } else {
            return R.layout.item_exercise_group
        }
    }

    override fun bindItem(holder: ExerciseItemViewHolderBase, position: Int, data: ExerciseItem) {
        // The first row has no predecessor and gets null; for example, position 2 receives the
        // item at position 1.
        holder.bind(data, selectedExercise, if (position > 0) getItem(position - 1) else null)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ExerciseItemViewHolderBase {
        // Any view type other than the exercise layout gets a header holder, inflated from the
        // header layout.
        if (viewType == R.layout.item_exercise) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_exercise, parent, false)
            return ExerciseItemViewHolder(itemView) { position ->
                val item = getItem(position)
                // The item is read again at tap time, and an item without content is ignored
                // instead of reaching the listener.
                if (item.exerciseContent != null) {
                    exerciseClickListener(item.exerciseContent, item.segment) }
            }
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_exercise_header, parent, false)
            return HeaderItemViewHolder(itemView)
        }
    }
}
