/*
 * Common base for exercise and header rows. The adapter binds both through one call that also
 * passes the selected exercise and both neighbours.
 */
package com.quanebex.app.ui.goworkouts.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.domain.Exercise

abstract class LegacyExerciseItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(
        exerciseItem: LegacyExerciseItem,
        selectedExercise: Exercise?,
        nextExerciseItem: LegacyExerciseItem?,
        prevExerciseItem: LegacyExerciseItem?
    )
}
