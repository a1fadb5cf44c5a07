/*
 * Renders one row of a finished AI workout's details list: a one-based set label and one summary
 * line for the set's reps, resistance or seconds. bind touches the views only when the content
 * carries at least one of six target or performed values. It then writes the set number and a
 * default reps label, and setRepsText overwrites that label with the single value it picks and
 * shows or hides the view. ButterKnife fills the bound views in init, before any bind call.
 */
package com.quanebex.app.ui.aiworkouts.finished.details

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.domain.AiContent
import com.quanebex.app.ui.aiworkouts.isLeftSide
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.widget.HeadingTextView

class AiWorkoutCompletedDetailsViewHolder(itemView: View, private val formatter: UnitFormatter) : AiWorkoutCompletedDetailsViewHolderBase(itemView) {
    @BindView(R.id.reps)
    lateinit var reps: TextView

    @BindView(R.id.setNumber)
    lateinit var setNumber: HeadingTextView

    init {
        // Must run in init: reps and setNumber are lateinit and would throw on first access in
        // bind if binding had not happened.
        ButterKnife.bind(this, itemView)
    }

    // Performed values take precedence over targets; reps over resistance over time.
    private fun setRepsText(content: AiContent) {
        // The plural form is chosen from the value's integer part, e.g. 1 rep picks the singular
        // form and 12 the plural; the second format argument is the left-side label or an empty
        // string.
        if (content.repsPerformed != null) {
            reps.visibility = View.VISIBLE
            reps.text =
                String.format(
                    itemView.context.resources.getQuantityString(
                        R.plurals.workout_reps_format,
                        content.repsPerformed.toInt(),
                    ),
                    content.repsPerformed,
                    if (content.isLeftSide(itemView.context)) itemView.context.getString(R.string.leftSide) else "",
                )
        } else if (content.repsTarget != null) {
            reps.visibility = View.VISIBLE
            reps.text =
                String.format(
                    itemView.context.resources.getQuantityString(
                        R.plurals.workout_reps_format,
                        content.repsTarget.toInt(),
                    ),
                    content.repsTarget,
                    if (content.isLeftSide(itemView.context)) itemView.context.getString(R.string.leftSide) else "",
                )
        } else if (content.resistancePerformed != null) {
            // Resistance goes through toInt() for the displayed number as well as for the plural
            // choice, while reps are formatted as they are.
            reps.visibility = View.VISIBLE
            reps.text =
                String.format(
                    itemView.context.resources.getQuantityString(
                        R.plurals.workout_reps_format,
                        content.resistancePerformed.toInt(),
                    ),
                    content.resistancePerformed.toInt(),
                    if (content.isLeftSide(itemView.context)) itemView.context.getString(R.string.leftSide) else "",
                )
        } else if (content.resistanceTarget != null) {
            reps.visibility = View.VISIBLE
            reps.text =
                String.format(
                    itemView.context.resources.getQuantityString(
                        R.plurals.workout_reps_format,
                        content.resistanceTarget.toInt(),
                    ),
                    content.resistanceTarget.toInt(),
                    if (content.isLeftSide(itemView.context)) itemView.context.getString(R.string.leftSide) else "",
                )
        } else if (content.timePerformed.value != null) {
            // Time values are wrappers, so presence is judged by their value; the seconds string
            // takes no plural form and no side label.
            reps.visibility = View.VISIBLE
            reps.text = String.format(itemView.context.getString(R.string.workout_seconds), content.timePerformed.value)
        } else if (content.timeTarget.value != null) {
            reps.visibility = View.VISIBLE
            reps.text = String.format(itemView.context.getString(R.string.workout_seconds), content.timeTarget.value)
        } else {
            reps.text = ""
            reps.visibility = View.GONE
        }
    }

    override fun bind(
        content: AiContent,
        position: Int,
    ) {
        // Only rows with at least one target or performed value get updated.
        if (content.repsTarget != null || content.timeTarget.value != null || content.resistanceTarget != null ||
            content.repsPerformed != null || content.timePerformed.value != null || content.resistancePerformed != null
        ) {
            // position is the zero-based adapter index, so position 0 is shown as set 1.
            setNumber.text = itemView.context.getString(R.string.exercise_set_number, position + 1)
            // A plain label is written first and is replaced in the next step by the formatted
            // value chosen from the same content.
            reps.text = itemView.context.getString(R.string.workout_reps)
            setRepsText(content)
        }
    }
}
