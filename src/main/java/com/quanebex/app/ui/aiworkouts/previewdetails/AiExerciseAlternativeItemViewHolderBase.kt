/*
 * Common base for alternative-exercise row holders, so the adapter binds any of them through
 * bindExercise.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.domain.AiExercise

abstract class AiExerciseAlternativeItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindExercise(exerciseItem: AiExercise)
}
