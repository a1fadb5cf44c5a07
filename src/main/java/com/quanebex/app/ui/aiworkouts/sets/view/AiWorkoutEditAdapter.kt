package com.quanebex.app.ui.aiworkouts.sets.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.quanebex.app.R
import com.quanebex.app.ui.aiworkouts.player.ExerciseSet
import com.quanebex.app.ui.aiworkouts.sets.AiWorkoutSetRepTimeType
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.ui.recycle.ListBackedDiffPayloadAdapter

class AiWorkoutEditAdapter(
    private val clickListener: ((AiWorkoutSetRepTimeType, Boolean, Int) -> Unit)?,
    private val formatter: UnitFormatter
) : ListBackedDiffPayloadAdapter<ExerciseSet, AiWorkoutEditSetsViewHolderBase>(createDiffCallback()) {

	companion object {
		fun createDiffCallback(): DiffUtil.ItemCallback<ExerciseSet> {
			return object : DiffUtil.ItemCallback<ExerciseSet>() {
				/**
				 * A row's identity is the combination of iterationId, columnPosition and
				 * setPosition. The same set with a different setPosition counts as a different
				 * item.
				 */
				override fun areItemsTheSame(old: ExerciseSet, new: ExerciseSet): Boolean =
					old.iterationId == new.iterationId &&
							old.columnPosition == new.columnPosition &&
							old.setPosition == new.setPosition

				/**
				 * The performed values, the targets and the resistance unit are compared, as the
				 * row shows a target where nothing is performed, and the unit in its label.
				 */
				override fun areContentsTheSame(old: ExerciseSet, new: ExerciseSet): Boolean =
					old.content.repsPerformed == new.content.repsPerformed &&
							old.content.resistancePerformed == new.content.resistancePerformed &&
							old.content.timePerformed == new.content.timePerformed &&
							old.content.repsTarget == new.content.repsTarget &&
							old.content.resistanceTarget == new.content.resistanceTarget &&
							old.content.timeTarget == new.content.timeTarget &&
							old.content.resistanceUnits == new.content.resistanceUnits

				/**
				 * The holder only checks whether payloads exist and ignores their values. It
				 * rebinds from the item data, so the content object here is never read. A changed
				 * unit gives no payload, so the row takes a full bind, which also sets the label.
				 */
				override fun getChangePayload(old: ExerciseSet, new: ExerciseSet): Any? {
					return if (old.content.resistanceUnits != new.content.resistanceUnits) null else new.content
				}
			}
		}
	}

	/**
	 * There is a single row type, so the layout id also serves as the view type.
	 */
	override fun getItemViewType(position: Int): Int {
		return R.layout.view_workout_set_editor_item
	}

	override fun createItemViewHolder(
		parent: ViewGroup,
		viewType: Int
	): AiWorkoutEditSetsViewHolderBase {
		val view =
			LayoutInflater.from(parent.context).inflate(R.layout.view_workout_set_editor_item, parent, false)
		// clickListener may be null. In that case the buttons do nothing.
		return AiWorkoutEditViewHolder(view, clickListener, formatter)
	}

	override fun bindItem(holder: AiWorkoutEditSetsViewHolderBase, position: Int, data: ExerciseSet) {
		holder.bind(data, position)
	}

	override fun bindItemWithPayloads(
		holder: AiWorkoutEditSetsViewHolderBase,
		position: Int,
		data: ExerciseSet,
		payloads: List<Any?>
	) {
		// An empty payload list means a full bind, which sets the labels, listeners and dividers.
		// The payload path only refreshes the three values.
		if (payloads.isEmpty()) {
			holder.bind(data, position)
		} else {
			holder.bindWithPayloads(data, position, payloads)
		}
	}
}
