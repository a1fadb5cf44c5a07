/*
 * Header row for the exercise list. Its title is set once when the holder is built, and bind does
 * nothing. It reports isDivided as false and an inset of 0 to DividerItemDecoration.
 */
package com.quanebex.app.ui.goworkouts.view

import android.view.View
import android.widget.TextView
import com.quanebex.app.R
import com.quanebex.app.domain.Exercise
import com.quanebex.app.widget.DividerItemDecoration

class LegacyHeaderItemViewHolder(itemView: View) : LegacyExerciseItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {
    init {
        // Throws at construction if the inflated layout has no header_title view.
        val title: TextView = itemView.findViewById(R.id.header_title)!!
        title.text = itemView.context.getString(R.string.workouts_exercises)
    }

    override val isDivided: Boolean get() = false

    override fun bind(
        exerciseItem: LegacyExerciseItem,
        selectedExercise: Exercise?,
        nextExerciseItem: LegacyExerciseItem?,
        prevExerciseItem: LegacyExerciseItem?
    ) {
        // nothing to bind
    }

    override val dividerInset: Int get() = 0
}
