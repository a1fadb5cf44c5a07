/*
 * Lets the exercises adapter bind exercise and header rows alike, passing the item, selected
 * exercise and previous item.
 */
package com.quanebex.app.ui.goworkouts.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.domain.Exercise

abstract class ExerciseItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(exerciseItem: ExerciseItem, selectedExercise: Exercise?, prevExerciseItem: ExerciseItem?)
}
