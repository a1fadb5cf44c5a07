/*
 * Turns a list of repetitions into exercise card holders for one horizontal row, diffing updates
 * so that changed cards get a partial rebind instead of a full one. Each card holder is built with
 * the shared video cache, player store, formatter and listeners. The diff callback decides when a
 * card changed and hands the new repetition over as the payload, and the attach, detach and
 * recycle callbacks drive each holder's resume, pause and release.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.quanebex.app.R
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.ui.aiworkouts.player.AudioHapticFeedbacKType
import com.quanebex.app.ui.aiworkouts.player.ExerciseSet
import com.quanebex.app.ui.aiworkouts.player.RepetitionsVM
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.ui.recycle.ListBackedDiffPayloadAdapter
import com.google.android.exoplayer2.upstream.cache.SimpleCache

class AiPerformedWorkoutRowAdapter(
    private val simpleCache: SimpleCache,
    private val playersStore: ExoPlayerStore,
    private val exerciseSetClickListener: (ExerciseSet) -> Unit,
    private val exerciseEditListener: (List<ExerciseSet>) -> Unit,
    private val alternativesListener: (ExerciseSet) -> Unit,
    private val coachMessageListener: CoachMessageInteractionListener,
    private val unitFormatter: UnitFormatter,
    private val hapticFeedbackListener: (AudioHapticFeedbacKType) -> Unit
) : ListBackedDiffPayloadAdapter<RepetitionsVM, AiExerciseCardViewHolderBase>(
    createDiffCallback()
) {

    companion object {
        fun createDiffCallback() = object : DiffUtil.ItemCallback<RepetitionsVM>() {
            override fun areItemsTheSame(
                oldItem: RepetitionsVM,
                newItem: RepetitionsVM
            ): Boolean {
                // Two repetitions are the same card when both their position and segment index
                // match; nothing else identifies them.
                return oldItem.position == newItem.position &&
                        oldItem.segmentIndex == newItem.segmentIndex
            }

            override fun areContentsTheSame(
                oldItem: RepetitionsVM,
                newItem: RepetitionsVM
            ): Boolean {
                // The cheap checks run first; once set counts match, zip pairs every old set with
                // its new set, and any differing field, coach-note expansion and photo included,
                // marks the card changed.
                if (oldItem.sets.size != newItem.sets.size) return false

                if (oldItem.isPlayerStarted != newItem.isPlayerStarted) return false

                return oldItem.sets.zip(newItem.sets).all { (oldSet, newSet) ->
                    oldSet.isContentCompleted() == newSet.isContentCompleted() &&
                            oldSet.absoluteIndex == newSet.absoluteIndex &&
                            oldSet.state == newSet.state &&
                            oldSet.content == newSet.content &&
                            oldSet.content.timePerformed == newSet.content.timePerformed &&
                            oldSet.content.repsPerformed == newSet.content.repsPerformed &&
                            oldSet.content.resistancePerformed == newSet.content.resistancePerformed &&
                            oldSet.timeMeasured == newSet.timeMeasured &&
                            oldSet.content.exerciseOptions.performedExercise == newSet.content.exerciseOptions.performedExercise &&
                            // Checks for coach note row updates
                            oldSet.showExpandedCoachNote == newSet.showExpandedCoachNote &&
                            oldSet.coachPhotoUrl == newSet.coachPhotoUrl
                }
            }

            // DiffUtil asks for a payload only for the same card with differing contents, and the
            // payload is always the new repetition, which bindItemWithPayloads passes on to
            // bindPartial.
            override fun getChangePayload(oldItem: RepetitionsVM, newItem: RepetitionsVM): Any =
                newItem
        }
    }

    /**
     * Passed to every card holder; each callback receives the set whose coach message was acted
     * on.
     */
    interface CoachMessageInteractionListener {
        fun onCloseClicked(exerciseSet: ExerciseSet)
        fun onAvatarClicked(exerciseSet: ExerciseSet)
        fun onMessageClicked(exerciseSet: ExerciseSet)
    }

    /**
     * All items share one view type, the card layout id, so createItemViewHolder inflates that
     * layout whatever viewType it gets.
     */
    override fun getItemViewType(position: Int) = R.layout.item_ai_exercise

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AiExerciseCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_ai_exercise, parent, false)
        return AiExerciseCardViewHolder(
            itemView,
            simpleCache,
            playersStore,
            exerciseSetClickListener,
            exerciseEditListener,
            alternativesListener,
            coachMessageListener,
            unitFormatter,
            hapticFeedbackListener
        )
    }

    override fun bindItem(
        holder: AiExerciseCardViewHolderBase,
        position: Int,
        data: RepetitionsVM
    ) {
        holder.bind(data)
    }

    override fun bindItemWithPayloads(
        holder: AiExerciseCardViewHolderBase,
        position: Int,
        data: RepetitionsVM,
        payloads: List<Any?>
    ) {
        // An empty payload list, as when a card is bound without a diff payload, falls back to a
        // full bind.
        if (payloads.isEmpty()) holder.bind(data)
        else holder.bindPartial(data, payloads)
    }

    /**
     * Attaching resumes a card and detaching pauses it, while only recycling releases it, so a
     * card scrolled off and back on screen is paused and resumed without a release.
     */
    override fun onViewAttachedToWindow(holder: AiExerciseCardViewHolderBase) {
        super.onViewAttachedToWindow(holder)
        holder.onResume()
    }

    override fun onViewDetachedFromWindow(holder: AiExerciseCardViewHolderBase) {
        super.onViewDetachedFromWindow(holder)
        holder.onPause()
    }

    override fun onViewRecycled(holder: AiExerciseCardViewHolderBase) {
        super.onViewRecycled(holder)
        holder.onRelease()
    }

}
