/*
 * Shows one exercise row of a finished AI workout and reports taps by adapter position. bind
 * formats the exercise name and side label of the item's first set into a localized pattern.
 * onItemClick passes the current bindingAdapterPosition to the callback, which the adapter maps
 * back to an item.
 */
package com.quanebex.app.ui.aiworkouts.finished

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItem
import com.quanebex.app.ui.aiworkouts.sideLabel
import com.quanebex.app.widget.DividerItemDecoration

class AiWorkoutCompletedItemViewHolder(itemView: View, private val itemClickAction: (Int) -> Unit) :
    AiExerciseCompletedItemViewHolderBase(itemView),
    DividerItemDecoration.DividerHolder {
    @BindView(R.id.name)
    lateinit var name: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(exerciseItem: AiExerciseItem) {
        val firstSet = exerciseItem.exerciseSets?.firstOrNull()
        if (firstSet != null) {
            // The format string takes two arguments in order: the active exercise name, then the
            // side label built from the same first set.
            val descFormat = itemView.context.getString(R.string.workout_name_with_sides)
            name.text =
                descFormat.format(
                    firstSet.exerciseOptions.activeExercise.name,
                    firstSet.sideLabel(itemView.context)
                )
        }
    }

    override val isDivided: Boolean get() = false

    override val dividerInset: Int get() = 0

    @OnClick
    fun onItemClick() {
        // The position is NO_POSITION while the holder is unbound or pending an update, so the
        // click is dropped rather than passing an invalid index.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction(bindingAdapterPosition)
        }
    }
}
