/*
 * Shows exercise and header items from a backing list in a RecyclerView. An item's view type is a
 * layout id, chosen by whether the item has a headerId, and createItemViewHolder builds the
 * matching holder. bindItem hands each holder its neighbours and the current selection. Clicks on
 * exercise rows go to itemClickListener, which must be set before the first click.
 */
package com.quanebex.app.ui.goworkouts.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.R
import com.quanebex.app.domain.Exercise
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class LegacyExercisesAdapter : ListBackedRecycleAdapter<LegacyExerciseItem, LegacyExerciseItemViewHolderBase>() {

    companion object {
        private const val EXERCISE_VIEW_TYPE = R.layout.list_item_exercise_new
        private const val HEADER_VIEW_TYPE = R.layout.list_item_exercise_header
    }

    lateinit var itemClickListener: ((exercise: Exercise) -> Unit)

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // The id comes from the exercise id, then the headerId, then NO_ID. For example, exercise
        // id 7 gives 7.
        return item.exercise?.id?.toLong() ?: item.headerId ?: RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int): Int = if(getItem(position).headerId != null) HEADER_VIEW_TYPE else EXERCISE_VIEW_TYPE

    /**
     * Changing this does not refresh any rows by itself. It is read only when a row binds.
     */
    public var selectedExercise: Exercise? = null

    override fun bindItem(
        holder: LegacyExerciseItemViewHolderBase,
        position: Int,
        data: LegacyExerciseItem
    ) {
        holder.bind(data,
            selectedExercise,
            if (position in 0 until itemCount - 1) getItem(position + 1) else null,
            if (position > 0) getItem(position - 1) else null)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): LegacyExerciseItemViewHolderBase =
        if (EXERCISE_VIEW_TYPE == viewType)
            LegacyExerciseItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(EXERCISE_VIEW_TYPE, parent, false)) {
                // The item is looked up at click time. An item without an exercise returns without
                // calling the listener.
                itemClickListener(getItem(it).exercise ?: return@LegacyExerciseItemViewHolder)
            }
        else
            LegacyHeaderItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(HEADER_VIEW_TYPE, parent, false))
}
