/*
 * Common ViewHolder type, so one adapter can bind both header rows and exercise rows, each given
 * the current and preceding item.
 */
package com.quanebex.app.ui.aiworkouts.preview.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class AiExerciseItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(exerciseItem: AiExerciseItem, prevExerciseItem: AiExerciseItem?)
}
