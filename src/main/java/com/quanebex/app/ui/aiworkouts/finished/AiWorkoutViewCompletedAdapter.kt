/*
 * Feeds a finished AI workout's rows into a RecyclerView, mixing header and exercise holders. The
 * view type is a layout id chosen by whether the item has exercise sets. createItemViewHolder
 * builds the matching holder, and taps on exercise rows resolve the position to an item for the
 * listener.
 */
package com.quanebex.app.ui.aiworkouts.finished

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItem
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class AiWorkoutViewCompletedAdapter(items: List<AiExerciseItem> = listOf(),
                                    private val exerciseClickListener: (AiExerciseItem) -> Unit) :
    ListBackedRecycleAdapter<AiExerciseItem, AiExerciseCompletedItemViewHolderBase>() {

        init {
            this.items += items
            // Set in init, before any adapter observer registers, because RecyclerView throws if
            // stable ids change after that.
            setHasStableIds(true)
        }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position).exerciseSets != null) {
            R.layout.ai_workout_complete_item
        } else R.layout.ai_workouts_finished_header_item

    override fun bindItem(holder: AiExerciseCompletedItemViewHolderBase, position: Int, data: AiExerciseItem) {
        holder.bind(data)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AiExerciseCompletedItemViewHolderBase =
        if (viewType == R.layout.ai_workout_complete_item) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ai_workout_complete_item, parent, false)
            AiWorkoutCompletedItemViewHolder(view)  {
                val exerciseItem = getItem(it)
                if (exerciseItem.exerciseSets != null) {
                    exerciseClickListener(exerciseItem)
                }
            }
        } else {
            // The header view type is only a key; the header holder inflates a different layout
            // from the one named by that type.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ai_workout_header_gray, parent, false)
            AiWorkoutCompleteHeaderItemViewHolder(view)
        }
}
