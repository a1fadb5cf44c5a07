/*
 * Declares the common holder type that both completed-workout row kinds extend, so one adapter can
 * bind either.
 */
package com.quanebex.app.ui.aiworkouts.finished

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItem

abstract class AiExerciseCompletedItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(exerciseItem: AiExerciseItem)
}
