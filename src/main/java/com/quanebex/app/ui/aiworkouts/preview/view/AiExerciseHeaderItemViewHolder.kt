/*
 * Binds a section header row whose text names the segment type. A circuit whose first iteration
 * holds exactly one entry shows the superset string instead. The row opts out of dividers.
 */
package com.quanebex.app.ui.aiworkouts.preview.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.quanebex.app.R
import com.quanebex.app.domain.AiIteration
import com.quanebex.app.domain.AiSegmentType
import com.quanebex.app.ui.aiworkouts.segmentTypeLabels
import com.quanebex.app.widget.DividerItemDecoration

class AiExerciseHeaderItemViewHolder(itemView: View) :
    AiExerciseItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {

    @BindView(R.id.header)
    lateinit var headerText: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    private fun firstIterationContentSize(iterations: List<AiIteration>?): Int =
        iterations?.firstOrNull()?.content?.size ?: 0

    @SuppressLint("SetTextI18n")
    override fun bind(exerciseItem: AiExerciseItem, prevExerciseItem: AiExerciseItem?) {
        val segment = exerciseItem.segment
        headerText.text = when {
            // Checked before the generic label, so such a circuit never shows an iteration count.
            segment.segmentType == AiSegmentType.CIRCUIT && firstIterationContentSize(segment.iterations) == 1 ->
                itemView.context.resources.getString(R.string.ai_segment_type_superset)
            else -> {
                // Segment type label followed by the iteration count
                val label = segmentTypeLabels[exerciseItem.segment.segmentType]
                    ?.let { itemView.context.resources.getString(it) }
                    ?: ""
                // takeIf yields the empty string when the first iteration is missing or empty;
                // otherwise it yields null, which falls through to the count. For example, three
                // iterations whose first has two entries append " × 3", and a null iterations list
                // adds nothing.
                val count = exerciseItem.segment.iterations?.let { iterations ->
                    ("").takeIf { firstIterationContentSize(iterations) <= 0 }
                        ?: " × ${iterations.size}"
                } ?: ""
                // A segment type missing from segmentTypeLabels leaves only the count suffix.
                label + count
            }
        }
    }

    override val isDivided: Boolean
        get() = false
    override val dividerInset: Int
        get() = 0
}
