/*
 * Shows workout segments in a RecyclerView, one card per segment, and binds each SegmentVM
 * together with the segment before it. Every callback and shared resource passed to the
 * constructor is handed unchanged to each new view holder. The diff callback matches segments by
 * id and then compares their repetition and set fields one by one. When contents differ, the new
 * repetitions list becomes the change payload, so bindItemWithPayloads sends it to bindPayloads
 * instead of doing a full rebind. Detaching a row's view also notifies its holder through
 * onDetached.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.quanebex.app.R
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.ui.aiworkouts.player.AudioHapticFeedbacKType
import com.quanebex.app.ui.aiworkouts.player.ExerciseSet
import com.quanebex.app.ui.aiworkouts.player.SegmentVM
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.ui.recycle.ListBackedDiffPayloadAdapter
import com.google.android.exoplayer2.upstream.cache.SimpleCache

class AiPerformedWorkoutAdapter(
    private val videoCache: SimpleCache,
    private val playerStore: ExoPlayerStore,
    private val onExerciseSetClick: (ExerciseSet) -> Unit,
    private val onCardVisibilityChanged: (Int, Int) -> Unit,
    private val onExerciseSetsEdited: (List<ExerciseSet>) -> Unit,
    private val onAlternativesRequested: (ExerciseSet) -> Unit,
    private val coachMessageListener: AiPerformedWorkoutRowAdapter.CoachMessageInteractionListener,
    private val onSaveState: (position: Int, state: Parcelable) -> Unit,
    private val unitFormatter: UnitFormatter,
    private val onHapticFeedback: (AudioHapticFeedbacKType) -> Unit
) : ListBackedDiffPayloadAdapter<SegmentVM, AiPerformedWorkoutItemViewHolderBase>(diffCallback()) {

    /**
     * Every position returns the same layout id, so all rows share one view type and one holder
     * class.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_ai_performed_workout_item_new
    }

    override fun bindItem(
        holder: AiPerformedWorkoutItemViewHolderBase,
        position: Int,
        data: SegmentVM
    ) {
        // The previous segment is passed as context; position 0 has no predecessor and gets null.
        holder.bind(data, if (position > 0) getItem(position - 1) else null)
    }

    override fun bindItemWithPayloads(
        holder: AiPerformedWorkoutItemViewHolderBase,
        position: Int,
        data: SegmentVM,
        payloads: List<Any?>
    ) {
        // An empty payload list means a full rebind, the same as bindItem; a non-empty list
        // carries the repetitions produced by getChangePayload.
        if (payloads.isEmpty()) {
            holder.bind(data, if (position > 0) getItem(position - 1) else null)
        } else {
            holder.bindPayloads(
                data,
                if (position > 0) getItem(position - 1) else null,
                payloads
            )
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AiPerformedWorkoutItemViewHolderBase {
        return AiPerformedWorkoutItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ai_performed_workout_item_new, parent, false),
            videoCache,
            playerStore,
            onExerciseSetClick,
            onCardVisibilityChanged,
            onExerciseSetsEdited,
            onAlternativesRequested,
            coachMessageListener,
            onSaveState,
            unitFormatter,
            onHapticFeedback
        )
    }

    override fun onViewDetachedFromWindow(holder: AiPerformedWorkoutItemViewHolderBase) {
        super.onViewDetachedFromWindow(holder)
        // The holder's own teardown hook runs after the base adapter's detach handling.
        holder.onDetached()
    }

    companion object {
        fun diffCallback() = object : DiffUtil.ItemCallback<SegmentVM>() {
            override fun areItemsTheSame(oldItem: SegmentVM, newItem: SegmentVM): Boolean {
                // Identity rests on id alone, so a segment that keeps its id is updated in place
                // rather than removed and inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SegmentVM, newItem: SegmentVM): Boolean {
                // Checks run cheapest first: repetition count, then started flags pair by pair,
                // then flattened set count, then per-set fields. For example, old with 2
                // repetitions against new with 3 returns false at once.
                if (oldItem.repetitions.size != newItem.repetitions.size) return false
                val repeatsStarted = oldItem.repetitions.zip(newItem.repetitions)
                    .all { (oldRep, newRep) ->  oldRep.isPlayerStarted == newRep.isPlayerStarted }
                if (!repeatsStarted) return false
                // Sets are flattened across repetitions, so they are compared by their overall
                // order, not repetition by repetition.
                val oldSets = oldItem.repetitions.flatMap { it.sets }
                val newSets = newItem.repetitions.flatMap { it.sets }
                if (oldSets.size != newSets.size) return false
                // zip stops at the shorter list, which is why the size check above is needed for a
                // complete comparison.
                return oldSets.zip(newSets).all { (oldSet, newSet) ->
                    oldSet.absoluteIndex == newSet.absoluteIndex &&
                            oldSet.isContentCompleted() == newSet.isContentCompleted() &&
                            oldSet.state == newSet.state &&
                            oldSet.content == newSet.content &&
                            oldSet.content.timePerformed == newSet.content.timePerformed &&
                            oldSet.content.repsPerformed == newSet.content.repsPerformed &&
                            oldSet.content.resistancePerformed == newSet.content.resistancePerformed &&
                            oldSet.timeMeasured == newSet.timeMeasured &&
                            oldSet.content.exerciseOptions.performedExercise ==
                            newSet.content.exerciseOptions.performedExercise &&
                            oldSet.showExpandedCoachNote == newSet.showExpandedCoachNote &&
                            oldSet.coachPhotoUrl == newSet.coachPhotoUrl
                }
            }

            override fun getChangePayload(oldItem: SegmentVM, newItem: SegmentVM): Any? {
                // Holders receive the whole new repetitions list, not only the parts that changed.
                return newItem.repetitions
            }
        }
    }

}
