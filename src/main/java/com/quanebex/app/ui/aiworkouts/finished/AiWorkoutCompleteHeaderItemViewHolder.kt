/*
 * Renders a section header row for a finished AI workout, titled from the item's segment. When the
 * segment is a CIRCUIT whose iterations all open with the same exercise, bind shows a fixed
 * set-count string. Otherwise it shows the segment type name with an optional repeat count.
 */
package com.quanebex.app.ui.aiworkouts.finished

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.domain.AiIteration
import com.quanebex.app.domain.AiSegmentType
import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItem
import com.quanebex.app.widget.DividerItemDecoration

class AiWorkoutCompleteHeaderItemViewHolder(itemView: View) :
    AiExerciseCompletedItemViewHolderBase(itemView),
    DividerItemDecoration.DividerHolder {
    @BindView(R.id.header)
    lateinit var headerText: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Counts iterations whose first content entry names an exercise not seen before; a null list
     * yields 0, and each iteration needs non-empty content because first() throws on an empty
     * list.
     */
    private fun countDistinctExercises(iterations: List<AiIteration>?): Int {
        val distinctExercises = HashSet<String?>()
        val uniqueItems = ArrayList<AiIteration>()

        if (iterations != null) {
            for (item in iterations) {
                if (distinctExercises.add(item.content.first().exerciseOptions.activeExercise.name)) {
                    uniqueItems.add(item)
                }
            }
        }

        return uniqueItems .size
    }

    override fun bind(exerciseItem: AiExerciseItem) {
        // For example, a CIRCUIT of four iterations that all start with one named exercise counts
        // 1 and gets the resource string.
        headerText.text = if (AiSegmentType.CIRCUIT === exerciseItem.segment.segmentType &&
            countDistinctExercises(exerciseItem.segment.iterations) == 1
        ) {
            itemView.context.resources.getString(R.string.ai_workout_exercise_set_count)
        } else {
            val iterations = exerciseItem.segment.iterations
            // Three iterations of a non-circuit type give its enum name plus " × 3"; null or empty
            // iterations leave only the name.
            val countSuffix = if (iterations?.isNotEmpty() == true)" \u00d7 ${iterations.size}" else null
            exerciseItem.segment.segmentType.name + countSuffix.orEmpty()
        }
    }

    /**
     * Reports no divider and a zero inset to DividerItemDecoration for header rows.
     */
    override val isDivided: Boolean get() = false

    override val dividerInset: Int get() = 0
}
