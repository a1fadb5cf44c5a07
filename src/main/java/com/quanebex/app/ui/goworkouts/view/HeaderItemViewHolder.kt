/*
 * Shows a segment header row. bind writes the segment type, formatted with the row's context, into
 * one text view and appends a set count when the segment has one.
 */
package com.quanebex.app.ui.goworkouts.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.domain.Exercise
import com.quanebex.app.ui.goworkouts.formatSegmentType
import com.quanebex.app.widget.DividerItemDecoration

class HeaderItemViewHolder(itemView: View) : ExerciseItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {
    @BindView(R.id.header)
    lateinit var headerText: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override val isDivided: Boolean
        get() = false

    override val dividerInset: Int
        get() = 0
    @SuppressLint("SetTextI18n")
    override fun bind(exerciseItem: ExerciseItem, selectedExercise: Exercise?, prevExerciseItem: ExerciseItem?) {
        // The suffix appears only for a positive set count: sets 3 gives the formatted type
        // followed by " × 3", while null or 0 leave the type alone.
        headerText.text = "${exerciseItem.segment.segmentType.formatSegmentType(itemView.context)}" +
                "${if(exerciseItem.segment.sets != null && exerciseItem.segment.sets!! > 0) " × ${exerciseItem.segment.sets}" else ""}"
    }
}
