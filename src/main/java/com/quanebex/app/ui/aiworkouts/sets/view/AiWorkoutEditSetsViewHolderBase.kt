/*
 * The adapter calls bind for a full refresh and bindWithPayloads when diff payloads exist; both
 * receive the set and its adapter position.
 */
package com.quanebex.app.ui.aiworkouts.sets.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.ui.aiworkouts.player.ExerciseSet

abstract class AiWorkoutEditSetsViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
	abstract fun bind(exerciseSet: ExerciseSet, position: Int)
	abstract fun bindWithPayloads(exerciseSet: ExerciseSet, position: Int, payloads: List<Any?>)
}
