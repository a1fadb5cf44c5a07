/*
 * Defines the holder type the alternatives adapter works with; each subclass fills its views from
 * one exercise option in bind.
 */
package com.quanebex.app.ui.goworkouts.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.domain.ExerciseOption

abstract class ExerciseAlternativeItemViewHolderBase(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun bind(exerciseItem: ExerciseOption)
}
