/*
 * Shows one workout segment as a titled, horizontally scrolling row of exercise cards and reports
 * which card the user settles on. bind sets the title, submits the segment's repetitions to the
 * nested adapter, starts a debounced scroll observer for the segment and restores the row's saved
 * scroll state; bindPayloads resubmits only the repetitions. The bound segment is shared state:
 * the custom layout manager reads it so that every saved row state is reported under that
 * segment's index.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.os.Parcelable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.quanebex.app.R
import com.quanebex.app.domain.AiSegmentType
import com.quanebex.app.domain.observeOnMainThreadIfNotAlready
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.ui.aiworkouts.player.AudioHapticFeedbacKType
import com.quanebex.app.ui.aiworkouts.player.ExerciseSet
import com.quanebex.app.ui.aiworkouts.player.RepetitionsVM
import com.quanebex.app.ui.aiworkouts.player.SegmentVM
import com.quanebex.app.ui.aiworkouts.player.VisiblePositions
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.ui.recycle.restoreLayoutManagerState
import com.quanebex.app.widget.DividerItemDecorationHorizontal
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

internal class AiPerformedWorkoutItemViewHolder(
    itemView: View,
    simpleCache: SimpleCache,
    playersStore: ExoPlayerStore,
    exerciseSetClickListener: (content: ExerciseSet) -> Unit,
    private val cardVisibleListener: (segmentPosition: Int, exercisePosition: Int) -> Unit,
    exerciseEditListener: (List<ExerciseSet>) -> Unit,
    alternativesListener: (ExerciseSet) -> Unit,
    coachMessageListener: AiPerformedWorkoutRowAdapter.CoachMessageInteractionListener,
    private val saveStateListener: (segmentItemIndex: Int, state: Parcelable) -> Unit,
    unitFormatter: UnitFormatter,
    hapticFeedbackListener: (AudioHapticFeedbacKType) -> Unit
) : AiPerformedWorkoutItemViewHolderBase(itemView) {
    @BindView(R.id.exerciseTitle)
    lateinit var exerciseTitleTextView: TextView

    @BindView(R.id.exerciseIterationList)
    lateinit var exerciseIterationList: RecyclerView

    /**
     * Set on each bind and never cleared; while it is null, saved row state is not reported and
     * saveLayoutState does nothing.
     */
    private var currentSegment: SegmentVM? = null

    private val adapter = AiPerformedWorkoutRowAdapter(
        simpleCache,
        playersStore,
        exerciseSetClickListener,
        exerciseEditListener,
        alternativesListener,
        coachMessageListener,
        unitFormatter,
        hapticFeedbackListener
    ).apply {
        // PREVENT_WHEN_EMPTY keeps RecyclerView from applying pending layout state while the
        // adapter has no items, so a restored scroll position is not lost on an empty first
        // layout.
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Every save of the row's layout state, including the one triggered by saveLayoutState, is
     * passed to saveStateListener under the bound segment's index, and the state is still returned
     * to RecyclerView.
     */
    private val layoutManager = object : LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) {
        // save the row state of the current segment
        override fun onSaveInstanceState(): Parcelable? {
            return super.onSaveInstanceState()?.also {
                currentSegment?.let { segment ->
                    saveStateListener(
                        segment.index,
                        it
                    )
                }
            }
        }
    }

    private val disposables = CompositeDisposable()

    init {
        ButterKnife.bind(this, itemView)
        // Up to five cards are prefetched when this row is about to appear in the outer list, and
        // five off-screen cards are kept for reuse without rebinding.
        layoutManager.initialPrefetchItemCount = 5
        exerciseIterationList.layoutManager = layoutManager
        exerciseIterationList.addItemDecoration(
            DividerItemDecorationHorizontal(
                ContextCompat.getColor(itemView.context, R.color.transparent),
                ContextCompat.getColor(itemView.context, R.color.primary)
            )
        )

        exerciseIterationList.setItemViewCacheSize(5)
        exerciseIterationList.adapter = adapter
        // Center the repetition comfortably when sliding
        LinearSnapHelper().attachToRecyclerView(exerciseIterationList)
    }

    /**
     * Returns false for a circuit with exactly one repetition; otherwise true only when the first
     * repetition has at least one set, so an empty list or null sets give false.
     */
    private fun hasRepetitionSets(
        repetitionItems: List<RepetitionsVM>,
        segmentItem: SegmentVM
    ): Boolean {
        // check if  single circuit without repetitions and exercise sets
        if (repetitionItems.size == 1 && AiSegmentType.CIRCUIT == segmentItem.segmentType)
            return false
            // check if list contains repetition item and this item has exercise sets
        return repetitionItems.firstOrNull()?.sets?.isNotEmpty() == true
    }

    private fun observeVisiblePositions(position: Int) {
        // Clearing cancels the previous subscription, whose cancellable removes its scroll
        // listener, so a rebound holder keeps one listener, tied to the newest segment index.
        disposables.clear()
        // Identical consecutive snapshots are dropped, and one is emitted only after 150 ms
        // without a newer one, so each settled scroll yields one report rather than one per frame.
        val obs = Observable
            .create<VisiblePositions> { emitter -> addScrollListener(emitter) }
            .distinctUntilChanged()
            .debounce(150, TimeUnit.MILLISECONDS)

        disposables += obs.observeOnMainThreadIfNotAlready().subscribeBy { visiblePositions ->
            if (visiblePositions.firstCompletelyVisiblePosition >= 0)
                cardVisibleListener(position, visiblePositions.firstCompletelyVisiblePosition)

        }
    }

    private fun addScrollListener(emitter: ObservableEmitter<VisiblePositions>) {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            // Called on every scroll step and also after a layout pass, so a snapshot can be
            // emitted without the user scrolling.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                emitter.onNext(
                    VisiblePositions(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findFirstCompletelyVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition(),
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    )
                )
            }
        }
        exerciseIterationList.addOnScrollListener(listener)
        emitter.setCancellable { exerciseIterationList.removeOnScrollListener(listener) }
    }

    /**
     * The segment is stored before anything can save state, and the list is submitted before the
     * saved row state is restored.
     */
    override fun bind(segmentItem: SegmentVM, prevSegmentItem: SegmentVM?) {
        currentSegment = segmentItem
        // setup current title
        exerciseTitleTextView.text =
            if (AiSegmentType.CIRCUIT == segmentItem.segmentType && segmentItem.repetitions.size == 1)
                // A circuit with exactly one repetition gets a fixed title; any other segment gets
                // its name plus " × N", N being the first repetition's set count, e.g. three sets
                // give " × 3", and with no name resource only the suffix remains.
                itemView.context.resources.getString(R.string.ai_wk_single_repetition_title)
            else {
                // get segment item name and append repetition sets value if any
                "${
                    segmentItem.segmentNameResource?.let { itemView.context.resources.getString(it) }
                        ?: ""
                }${
                    if (hasRepetitionSets(
                            segmentItem.repetitions,
                            segmentItem
                        )
                    )
                        " \u00d7 ${segmentItem.repetitions.firstOrNull()?.sets?.size}"
                    else
                        ""
                }"
            }
        adapter.submitList(segmentItem.repetitions)
        observeVisiblePositions(segmentItem.index)
        exerciseIterationList.restoreLayoutManagerState(segmentItem.rowState)
    }

    override fun bindPayloads(
        segmentItem: SegmentVM,
        prevSegmentItem: SegmentVM?,
        payloads: List<Any?>
    ) {
        // Takes the newest payload as the whole repetition list; the title and row scroll state
        // stay as they were, and the visibility observer restarts for this segment.
        val repetitions = payloads.lastOrNull() as List<RepetitionsVM>
        adapter.submitList(repetitions)
        observeVisiblePositions(segmentItem.index)
    }

    override fun onDetached() = saveLayoutState()

    fun saveLayoutState() {
        // Calling the layout manager's save routes the state through the override above to
        // saveStateListener, which is how the caller receives it.
        currentSegment?.let { exerciseIterationList.layoutManager?.onSaveInstanceState() }
    }
}
