/*
 * Binds one exercise card in the workout player list: a muted, looping video of the current
 * exercise, its title and description, a row of set chips and an optional coach note. bind and
 * bindPartial both pick the first incomplete set as currentSet and store the playback flag, then
 * refresh the titles, chips and note. bindPartial rebuilds the player only when the active
 * exercise changes. The player comes from ExoPlayerStore, and the onResume, onPause and onRelease
 * hooks start, pause or detach it using the stored playWhenReady flag.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.ExerciseInt
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.ui.aiworkouts.describeContent
import com.quanebex.app.ui.aiworkouts.player.AudioHapticFeedbacKType
import com.quanebex.app.ui.aiworkouts.player.ExerciseSet
import com.quanebex.app.ui.aiworkouts.player.RepetitionsVM
import com.quanebex.app.ui.aiworkouts.player.findFirstIncompleteSet
import com.quanebex.app.ui.aiworkouts.player.timeOrTarget
import com.quanebex.app.ui.aiworkouts.sideLabel
import com.quanebex.app.utils.PhotoUtils
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.isExplicitlyFalse
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.kotlin.show
import com.quanebex.app.widget.CoachMessageView
import com.quanebex.app.widget.ExerciseSetCardView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.flexbox.FlexboxLayout

/**
 * The listeners passed in are called from chip, title, edit and coach-note clicks, and from the
 * countdown in renderSets. simpleCache backs the video data source, so clips are read through the
 * cache keyed by their URL.
 */
class AiExerciseCardViewHolder(
        itemView: View,
        private val simpleCache: SimpleCache,
        private val playersStore: ExoPlayerStore,
        private val exerciseSetClickListener: (ExerciseSet) -> Unit,
        private val exerciseSetEditListener: (List<ExerciseSet>) -> Unit,
        private val alternativesListener: (ExerciseSet) -> Unit,
        private val coachMessageListener: AiPerformedWorkoutRowAdapter.CoachMessageInteractionListener,
        private val unitFormatter: UnitFormatter,
        private val hapticFeedbackListener: (AudioHapticFeedbacKType) -> Unit
) : AiExerciseCardViewHolderBase(itemView) {
    @BindView(R.id.exercisePlayerView)
    lateinit var exercisePlayerView: PlayerView
    @BindView(R.id.exerciseSetContainer)
    lateinit var exerciseSetContainer: FlexboxLayout
    @BindView(R.id.exerciseInfo)
    lateinit var exerciseInfo: TextView
    @BindView(R.id.exerciseName)
    lateinit var exerciseName: TextView
    @BindView(R.id.exerciseNameContainer)
    lateinit var exerciseNameContainer: View
    @BindView(R.id.exerciseEdit)
    lateinit var exerciseEdit: TextView
    @BindView(R.id.coachMessage)
    lateinit var coachMessage: CoachMessageView

    /**
     * First incomplete set from the latest bind. setupPlayer reads it, and bindPartial compares
     * its active exercise with the new one to decide whether to rebuild the player.
     */
    private var currentSet: ExerciseSet? = null
    /**
     * Last value of RepetitionsVM.isPlayerStarted. It is applied to the player by setupPlayer and
     * onResume, and onPause leaves it unchanged.
     */
    private var playWhenReady = false
    /**
     * Kept so that the next setupPlayer or onRelease can remove it from the player it was added
     * to.
     */
    private var frameSeekListener: Player.EventListener? = null

    init {
        // Fills the @BindView fields, so it must run before any bind or lifecycle call touches
        // them.
        ButterKnife.bind(this, itemView)
    }

    /**
     * Clears and rebuilds the chip row on every call, so chips never pile up across rebinds. A
     * completed set gets a checkmark. A set whose predecessor is not completed gets a plain
     * numbered chip. Every other set is styled by its state, and only those chips get a click
     * listener.
     */
    private fun renderSets(sets: List<ExerciseSet>) {

        exerciseSetContainer.removeAllViews()

        sets.forEachIndexed { index, exerciseSet ->
            val setChip = when {
                exerciseSet.isContentCompleted().isTrue() -> {
                    ExerciseSetCardView(context).apply {
                        showCheckmark()
                    }
                }
                // For sets [done, done, open, open], index 2 falls to the else branch because
                // index 1 is done, while index 3 lands here because index 2 is not. Index 0, when
                // not completed, always goes to else.
                index != 0 && !sets[index - 1].isContentCompleted().isTrue() -> {
                    ExerciseSetCardView(context).apply {
                        val mark = context.getString(R.string.workout_segment_type_set)
                        // setPosition is zero-based, so position 0 shows as 1.
                        applyPlainStyle(mark, (exerciseSet.setPosition + 1).toString())
                    }
                }
                else -> {
                    ExerciseSetCardView(context).apply {
                        when (exerciseSet.state) {
                            ExerciseSet.State.COMMON -> {
                                val mark = context.getString(R.string.workout_segment_type_set)
                                applyOutlinedStyle(mark, (exerciseSet.setPosition + 1).toString())
                            }
                            ExerciseSet.State.ACTIVE ->{
                                val mark = context.getString(R.string.workout_segment_type_set)
                                applyOutlinedStyle(mark, (exerciseSet.setPosition + 1).toString())
                            }

                            ExerciseSet.State.REST -> {
                                // Subtracts restPerformed.dec() from restTarget with no clamp at
                                // zero, unlike the WORK and PAUSE_WORK branches. value is nullable
                                // and is passed on as is.
                                val remaining: Int? = exerciseSet.content.restTarget.minus(exerciseSet.content.restPerformed.dec()).value
                                // Runs on every render, so a beep fires each time the chips are
                                // rebuilt while the remaining value is 1 or 2.
                                playCountdownBeep(remaining)
                                val mark = context.getString(R.string.workout_player_rest)
                                applyOutlinedStyle(mark, formatSeconds(remaining))
                            }
                            ExerciseSet.State.WORK -> {
                                // takeIf falls back to ExerciseInt(0) whenever the difference is
                                // below ExerciseInt(0), so a measured time past the target shows 0
                                // instead of a negative count.
                                val remaining:Int? = (exerciseSet.content.timeOrTarget.minus(exerciseSet.timeMeasured)
                                        .takeIf {
                                            it >= ExerciseInt(0)
                                        } ?: ExerciseInt(0)).value
                                playCountdownBeep(remaining)
                                val mark = context.getString(R.string.workout_player_work)
                                applyStrokedStyle(mark, formatSeconds(remaining))
                            }
                            ExerciseSet.State.PAUSE_WORK -> {
                                // Same clamp as WORK, but it subtracts timeMeasured.dec(), as the
                                // REST branch does with its performed time, and labels the chip
                                // with the start string.
                                val remaining:Int? = (exerciseSet.content.timeOrTarget.minus(exerciseSet.timeMeasured.dec())
                                        .takeIf {
                                            it >= ExerciseInt(0)
                                        } ?: ExerciseInt(0)).value
                                playCountdownBeep(remaining)
                                val mark = context.getString(R.string.start)
                                applyDimmedStyle(mark, formatSeconds(remaining))
                            }
                        }

                    }.also { chip ->
                        chip.setOnClickListener { exerciseSetClickListener(exerciseSet) }
                    }
                }
            }


            exerciseSetContainer.addView(setChip)
        }
    }

    /**
     * Values below 60 show as bare seconds. Larger values show as minutes:seconds with the seconds
     * padded to two digits, so 65 becomes 1:05 and 600 becomes 10:00. Null shows "0", and negative
     * values fall in the first case and print as is.
     */
    private fun formatSeconds(timeInSeconds: Int?): String {
        if (timeInSeconds == null) return "0"
        return if (timeInSeconds < 60) timeInSeconds.toString() else "${timeInSeconds / 60}:${if (timeInSeconds % 60 < 10) "0" + timeInSeconds % 60 else timeInSeconds % 60}"
    }

    /**
     * Read from itemView on each access, so it follows whatever context the recycled view
     * currently has.
     */
    private val context: Context
        get() = itemView.context

    /**
     * Two seconds left gives one short beep. One second left gives a short beep followed by a long
     * one. Any other value, including null, stays silent.
     */
    private fun playCountdownBeep(time: Int?) {
        when(time) {
            1 -> {
                hapticFeedbackListener(AudioHapticFeedbacKType.SHORT_BEEP)
                hapticFeedbackListener(AudioHapticFeedbacKType.LONG_BEEP)
            }
            2 -> {
                hapticFeedbackListener(AudioHapticFeedbacKType.SHORT_BEEP)
            }
            else -> {

            }
        }
    }

    /**
     * Returns without touching the view when currentSet or its content is missing. Otherwise it
     * gets a player from the store, mutes it and swaps it into the view. It prepares a media
     * source only when that player is idle, so a reused player that already holds media keeps its
     * position.
     */
    private fun setupPlayer() {
        val config = currentSet ?: return
        val content = config.content ?: return

        exercisePlayerView.clipToOutline = true
        exercisePlayerView.setShutterBackgroundColor(ContextCompat.getColor(context, R.color.quantum_white_100))

        val activeExercise = content.exerciseOptions.activeExercise

        // The player's tag is the video URL set at prepare time. When it differs, the old player
        // is paused and stopped before the view switches players.
        if (exercisePlayerView.player?.currentTag != activeExercise.videoUrl) {
            exercisePlayerView.player?.setPlayWhenReady(false)
            exercisePlayerView.player?.stop()
        }

        val ctx = context

        // The store key joins segment index, absolute index and content id with no separator, so
        // 1, 2 and 7 give the key "127".
        val exoPlayerWrapper = playersStore.getExoPlayer(ctx, activeExercise.videoUrl, "${currentSet?.segmentIndex}${currentSet?.absoluteIndex}${content.id}")

        val exoPlayer = exoPlayerWrapper.player
        exoPlayer.volume = 0f
        // Removes the previous setup's listener from the player still attached to the view, before
        // that player is replaced.
        frameSeekListener?.let { exercisePlayerView.player?.removeListener(it) }
        exercisePlayerView.player = exoPlayer

        exercisePlayerView.player?.setPlayWhenReady(playWhenReady)

        exercisePlayerView.setControllerAutoShow(false)
        // Playback controls are turned off, and only the buffering indicator is shown.
        exercisePlayerView.setUseController(false)
        exercisePlayerView.hideController()
        exercisePlayerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        exercisePlayerView.contentDescription = activeExercise.name + " " +
                context.getString(R.string.exercise_player_contentDescription) + " " + activeExercise.description
        // Hidden from accessibility until a URL video is prepared below, which switches it back to
        // yes.
        exercisePlayerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        exercisePlayerView.player?.setRepeatMode(Player.REPEAT_MODE_ALL)

        // Once loading finishes while paused, seek ahead so a frame is shown
        val seekListener = object : Player.EventListener {
            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                if (!isLoading && exercisePlayerView?.player?.playWhenReady.isExplicitlyFalse()) {
                    exoPlayer.removeListener(this)
                    // seekTo takes milliseconds, so the paused player shows a frame 1.5 seconds
                    // in. Removing the listener first limits this to one seek per setup.
                    exoPlayer.seekTo(1500)
                }
            }
        }
        // Stored so the next setupPlayer or onRelease can detach it.
        frameSeekListener = seekListener
        exercisePlayerView.player?.addListener(seekListener)

        // Upstream factory that CacheDataSourceFactory wraps below, so reads check simpleCache
        // before going to the network.
        val mediaSource = App.getLegacyAppComponent(ctx).afOkHttpDataSourceFactory
        // An idle player has no prepared media, so a reused player that is buffering or ready
        // skips this block.
        if (exoPlayer.playbackState == Player.STATE_IDLE) {
            exoPlayer.setPlayWhenReady(false)
            // Videos whose path is not a URL leave the player unprepared, and the view is not
            // shown.
            if (PhotoUtils.isUrl(activeExercise.videoUrl)) {
                // The URL serves both as the cache key and as the tag compared at the top of this
                // method on the next setup. The two true arguments reset position and state.
                exoPlayer.prepare(ProgressiveMediaSource.Factory(CacheDataSourceFactory(simpleCache, mediaSource))
                        .setCustomCacheKey(activeExercise.videoUrl)
                        .setTag(activeExercise.videoUrl)
                        .createMediaSource(Uri.parse(activeExercise.videoUrl)), true, true)
                // Keeps the last frame on screen when the player is reset, instead of showing the
                // shutter colour.
                exercisePlayerView.setKeepContentOnPlayerReset(true)
                exercisePlayerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                exercisePlayerView.show()
            }
        }
    }

    private fun bindCoachMessage(exerciseSet: ExerciseSet?) {
        // Shown only when the first incomplete set has notes, so a null set or null notes hides
        // it.
        coachMessage.setVisibility(if (exerciseSet?.content?.notes != null) View.VISIBLE else View.GONE)
        exerciseSet?.content?.notes?.let { coachNotes ->
            coachMessage.setExpanded(exerciseSet.showExpandedCoachNote)
            coachMessage.setMessage(coachNotes)

            val photoUrl = exerciseSet.coachPhotoUrl
            // Without a photo URL, setAvatar is not called, so the view keeps whatever avatar it
            // already had.
            if (photoUrl != null) {
                coachMessage.setAvatar(photoUrl)
            }
            // A new listener is attached on each bind, so clicks report the set from this bind
            // rather than from an earlier one.
            coachMessage.setInteractionListener(object : CoachMessageView.InteractionListener {
                override fun onAvatarClicked() {
                    coachMessageListener.onAvatarClicked(exerciseSet)
                }

                override fun onMessageClicked() {
                    coachMessageListener.onMessageClicked(exerciseSet)
                }

                override fun onCloseClicked() {
                    coachMessageListener.onCloseClicked(exerciseSet)
                }

            })
        }
    }

    /**
     * Title and description come from the first incomplete set. The name click looks that set up
     * again at click time from the sets captured here.
     */
    private fun bindTitles(data: RepetitionsVM) {
        val content = data.sets.findFirstIncompleteSet().content
        // The format string receives the exercise name first and the side label second.
        val workoutName = String.format(context.getString(R.string.workout_name_with_sides), content.exerciseOptions.activeExercise.name, content.sideLabel(context))

        exerciseName.text = workoutName

        exerciseNameContainer.setOnClickListener { alternativesListener(data.sets.findFirstIncompleteSet()) }
        exerciseNameContainer.contentDescription = workoutName + " " + context.getString(R.string.exercise_card_title_edit_contentDescription)

        exerciseInfo.text = content.describeContent(itemView.resources, unitFormatter)
        // Editing receives every set of the card, not only the current one.
        exerciseEdit.setOnClickListener { exerciseSetEditListener(data.sets) }
        exerciseEdit.contentDescription = context.getString(R.string.exercise_card_title_cycles_edit_contentDescription)
    }

    /**
     * currentSet and playWhenReady must be set before setupPlayer, which reads both.
     */
    override fun bind(data: RepetitionsVM) {
        currentSet = data.sets.findFirstIncompleteSet()
        playWhenReady = data.isPlayerStarted
        setupPlayer()

        bindTitles(data)
        renderSets(data.sets)
        bindCoachMessage(data.sets.findFirstIncompleteSet())

    }

    override fun bindPartial(data: RepetitionsVM, payloads: List<Any?>) {
        // Takes the first payload as the new model. A missing or differently typed payload makes
        // this cast throw.
        val newData = payloads.firstOrNull() as RepetitionsVM

        val oldSet = currentSet
        val newSet = newData.sets.findFirstIncompleteSet()
        currentSet = newSet
        val newExercise = newSet?.content?.exerciseOptions?.activeExercise
        val oldExercise = oldSet?.content?.exerciseOptions?.activeExercise

        // Rebuilds the player only when the active exercise differs, so updates on the same
        // exercise leave the video playing.
        if (newExercise != oldExercise) setupPlayer()

        // Calls into the player only when the started flag changed, so repeated partial binds
        // don't toggle playback.
        if (playWhenReady != data.isPlayerStarted) {
            playWhenReady = data.isPlayerStarted
            if (::exercisePlayerView.isInitialized && exercisePlayerView.player != null) {
                exercisePlayerView.player?.setPlayWhenReady(playWhenReady)
            }
        }
        bindTitles(newData)
        renderSets(newData.sets)
        bindCoachMessage(newData.sets.findFirstIncompleteSet())
    }

    /**
     * Recreates the player if onRelease cleared it, then restores playback from the stored flag.
     */
    override fun onResume() {
        if (::exercisePlayerView.isInitialized && exercisePlayerView.player == null) {
            setupPlayer()
        }
        if (::exercisePlayerView.isInitialized && exercisePlayerView.player != null) {
            exercisePlayerView.player?.setPlayWhenReady(playWhenReady)
        }
    }

    /**
     * Pauses without changing playWhenReady, so onResume can restore the earlier state.
     */
    override fun onPause() {
        if (::exercisePlayerView.isInitialized && exercisePlayerView.player != null) {
            exercisePlayerView.player?.setPlayWhenReady(false)
        }
    }

    /**
     * Stops and resets the player, removes the frame listener and detaches the player from the
     * view. A later onResume then finds a null player and rebuilds it through setupPlayer.
     */
    override fun onRelease() {
        if (::exercisePlayerView.isInitialized && exercisePlayerView.player != null) {
            exercisePlayerView.player?.setPlayWhenReady(false)
            exercisePlayerView.player?.stop(true)
            frameSeekListener?.let { exercisePlayerView.player?.removeListener(it) }
            exercisePlayerView.player = null
        }
    }

}
