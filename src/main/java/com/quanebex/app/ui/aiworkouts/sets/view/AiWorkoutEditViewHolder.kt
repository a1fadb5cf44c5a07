/*
 * Fills one set-editor row with reps, resistance and time. Each field shows the performed value if
 * present, else the target, and is hidden when both are absent. A full bind also writes the set
 * number, the field labels, the click listeners and the two dividers, while a payload bind
 * refreshes only the three values. Clicks report the field type, true for increment or false for
 * decrement, and the position captured at the last full bind.
 */
package com.quanebex.app.ui.aiworkouts.sets.view

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.domain.ResistanceUnits
import com.quanebex.app.ui.aiworkouts.bandLevelLabels
import com.quanebex.app.ui.aiworkouts.player.ExerciseSet
import com.quanebex.app.ui.aiworkouts.resistanceUnitAbbrev
import com.quanebex.app.ui.aiworkouts.resistanceUnitLabelRes
import com.quanebex.app.ui.aiworkouts.sets.AiWorkoutSetRepTimeType
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.roundToHalf
import com.quanebex.app.widget.ExerciseEditView
import com.quanebex.app.widget.HeadingTextView

class AiWorkoutEditViewHolder(
    itemView: View,
    private val itemClickAction: ((AiWorkoutSetRepTimeType, Boolean, Int) -> Unit)?, // increment(true), decrement(false)
    private val formatter: UnitFormatter,
) : AiWorkoutEditSetsViewHolderBase(itemView) {

	@BindView(R.id.reps)
	lateinit var reps: ExerciseEditView


	@BindView(R.id.resistance)
	lateinit var resistanceType: ExerciseEditView


	@BindView(R.id.time)
	lateinit var time: ExerciseEditView

	@BindView(R.id.dividerRepsWeight)
	lateinit var dividerRepsWeight: View

	@BindView(R.id.dividerWeightTime)
	lateinit var dividerWeightTime: View

	@BindView(R.id.set_number)
	lateinit var setNumber: HeadingTextView

	/**
	 * Each of these handlers forwards its fixed field type and direction. The position comes from
	 * the bind call that set the listener, and bindWithPayloads sets no listeners, so it stays the
	 * position of the last full bind.
	 */
	private fun onRepsDecrementClick(position: Int, view: View) {
		itemClickAction?.invoke(AiWorkoutSetRepTimeType.REPS, false, position)
	}

	private fun onRepsIncrementClick(position: Int, view: View) {
		itemClickAction?.invoke(AiWorkoutSetRepTimeType.REPS, true, position)
	}

	private fun onResistanceDecrementClick(position: Int, view: View) {
		itemClickAction?.invoke(AiWorkoutSetRepTimeType.RESISTANCE, false, position)
	}

	private fun onResistanceIncrementClick(position: Int, view: View) {
		itemClickAction?.invoke(AiWorkoutSetRepTimeType.RESISTANCE, true, position)
	}

	private fun onTimeDecrementClick(position: Int, view: View) {
		itemClickAction?.invoke(AiWorkoutSetRepTimeType.TIME, false, position)
	}

	private fun onTimeIncrementClick(position: Int, view: View) {
		itemClickAction?.invoke(AiWorkoutSetRepTimeType.TIME, true, position)
	}

	/**
	 * Views must be bound here, at construction, since every bind method writes the lateinit
	 * fields and would fail on unbound ones.
	 */
	init {
		ButterKnife.bind(this, itemView)
	}

	private fun bindReps(exerciseSet: ExerciseSet) {
		val repsPerformed = exerciseSet.content.repsPerformed
		val repsTarget = exerciseSet.content.repsTarget

		// Performed wins over target, so performed 8 with target 10 shows 8. The hidden case also
		// clears the text, because the divider checks in bind read the text, not the visibility.
		if (repsPerformed != null) {
			reps.visibility = View.VISIBLE
			reps.value.text = repsPerformed.toString()
		} else if (repsTarget != null) {
			reps.visibility = View.VISIBLE
			reps.value.text = repsTarget.toString()
		} else {
			reps.value.text = ""
			reps.visibility = View.GONE
		}
	}

	private fun bindResistance(exerciseSet: ExerciseSet, formatter: UnitFormatter) {
		val resistancePerformed = exerciseSet.content.resistancePerformed
		val resistanceTarget = exerciseSet.content.resistanceTarget
		// Band values are looked up in bandLevelLabels and shown as that string; a value with no
		// label leaves the field visible but empty, which also hides its dividers. Other units go
		// through the formatter's display conversion and then roundToHalf.
		val shouldFormatBand = exerciseSet.content.resistanceUnits == ResistanceUnits.BAND

		if (resistancePerformed != null) {
			resistanceType.visibility = View.VISIBLE
			resistanceType.value.text = if (shouldFormatBand) {
				bandLevelLabels[resistancePerformed]?.let { itemView.context.getString(it) }
					?: ""
			} else {
				formatter.toDisplayWeightValue(resistancePerformed).roundToHalf().toString()
			}
		} else if (resistanceTarget != null) {
			resistanceType.visibility = View.VISIBLE
			resistanceType.value.text = if (shouldFormatBand) {
				bandLevelLabels[resistanceTarget]
					?.let { itemView.context.getString(it) }
					?: ""
			} else {
				formatter.toDisplayWeightValue(resistanceTarget).roundToHalf().toString()
			}
		} else {
			resistanceType.value.text = ""
			resistanceType.visibility = View.GONE
		}
	}

	private fun bindTime(exerciseSet: ExerciseSet) {
		// Both times are wrappers whose value may be null; a null value counts as absent, with the
		// same fallback order as reps.
		val timePerformed = exerciseSet.content.timePerformed.value
		val timeTarget = exerciseSet.content.timeTarget.value

		if (timePerformed != null) {
			time.visibility = View.VISIBLE
			time.value.text = timePerformed.toString()
		} else if (timeTarget != null) {
			time.visibility = View.VISIBLE
			time.value.text = timeTarget.toString()
		} else {
			time.value.text = ""
			time.visibility = View.GONE
		}
	}

	override fun bind(exerciseSet: ExerciseSet, position: Int) {
		// Positions are zero-based, so position 0 is shown as set 1 through the format string.
		setNumber.text = itemView.context.getString(R.string.keyword_set_numbered, position + 1)

		reps.type.text = itemView.context.getString(R.string.reps_title)
		bindReps(exerciseSet)

		reps.decrement.setOnClickListener { onRepsDecrementClick(position, it) }
		reps.increment.setOnClickListener { onRepsIncrementClick(position, it) }

		// Only WEIGHT gets the formatter's unit abbreviation in parentheses; other units keep just
		// their label, followed by a trailing space.
		val resistanceUnit =
			if (exerciseSet.content.resistanceUnits == ResistanceUnits.WEIGHT) {
				"(${formatter.resistanceUnitAbbrev(itemView.context.resources)})"
			} else {
				""
			}

		resistanceType.type.text =
			"${itemView.context.getString(exerciseSet.content.resistanceUnits.resistanceUnitLabelRes())} " +
					resistanceUnit

		// Both value texts must be written before the divider check below, which hides the
		// reps/weight divider unless both are non-empty.
		bindResistance(exerciseSet, formatter)

		resistanceType.decrement.setOnClickListener { onResistanceDecrementClick(position, it) }
		resistanceType.increment.setOnClickListener { onResistanceIncrementClick(position, it) }

		// reps/weight divider
		dividerRepsWeight.visibility =
			if (reps.value.text.isNullOrEmpty() || resistanceType.value.text.isNullOrEmpty()) View.GONE else View.VISIBLE

		time.type.text =
			"${itemView.context.getString(R.string.rep_container_time_title)} (${itemView.context.getString(R.string.seconds)})"

		// The weight/time divider check below depends on this write and on the resistance text
		// written earlier.
		bindTime(exerciseSet)

		time.decrement.setOnClickListener { onTimeDecrementClick(position, it) }
		time.increment.setOnClickListener { onTimeIncrementClick(position, it) }

		// weightTimeDivider
		dividerWeightTime.visibility =
			if (resistanceType.value.text.isNullOrEmpty() || time.value.text.isNullOrEmpty()) View.GONE else View.VISIBLE
	}

	override fun bindWithPayloads(
		exerciseSet: ExerciseSet,
		position: Int,
		payloads: List<Any?>
	) {

		// Labels, set number, listeners and dividers keep the state of the last full bind. A
		// changed resistance unit never reaches here, since the adapter gives it no payload.
		bindReps(exerciseSet)
		bindResistance(exerciseSet, formatter)
		bindTime(exerciseSet)
	}
}
