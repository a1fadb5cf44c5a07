/*
 * Runs the AI workout player: it lays the workout's sets out as segments of exercise columns,
 * counts rest and work down once a second for the active set, and fills in performed values as
 * sets finish. All state lives in one AiWorkoutPlayerVM that actions replace with a modified copy
 * and usually pass to the view through pushViewModel. runTimer ticks feed updateSetsAfterTick,
 * which moves a set from rest to a paused work phase or sends finished work through advanceToSet
 * to onExerciseSetCompleted, which picks the next incomplete set. buildCompleteWorkoutModel copies
 * the edited contents back into the workout.
 */
package com.quanebex.app.ui.aiworkouts.player

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiContent
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.ExerciseInt
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.domain.observeOnMainThreadIfNotAlready
import com.quanebex.app.ui.aiworkouts.joinedExerciseTags
import com.quanebex.app.ui.aiworkouts.segmentTypeLabels
import com.quanebex.app.ui.aiworkouts.complete.AiCompleteWorkoutModel
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.isFalseOrNull
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Performed time is used once its value is set, otherwise the target; e.g. timeTarget 45 with no
 * performed time lets work run until timeMeasured reaches 45.
 */
val AiContent.timeOrTarget: ExerciseInt
    @Synchronized get() = if (timePerformed.value != null) timePerformed else timeTarget

// Falls back to the last set when every set is completed.
fun List<ExerciseSet>.findFirstIncompleteSet() =
    this.firstOrNull { it.isContentCompleted().isFalseOrNull() } ?: this.last()

class AiWorkoutPlayerPresenter constructor(
  val userSession: UserSession,
  private val model: AiWorkoutPlayerModel,
  private val aiWorkoutsRepo: AiWorkoutsRepo,
  private val coachRepo: CoachRepo
) : MvpPresenter<AiWorkoutPlayerPresenter.View>() {
  // Every call is made through view?, so updates sent while detached are dropped; onAttachView
  // pushes the current state again.
  interface View : MvpView {

    fun showIntro()

    fun scrollToSet(
      nextExerciseSet: ExerciseSet,
      verticallOffset: Int
    )

    fun showSetOptions(
      selectedSet: ExerciseSet,
      exerciseSets: List<ExerciseSet>
    )

    fun setBlockingWait(showBlockingWait: Boolean)

    fun showWorkoutStopped(aiWorkoutCompleteModel: AiCompleteWorkoutModel)

    fun showError(throwable: Throwable)

    fun onLongBeepDelayed()

    fun playShortBeep()

    fun renderViewModel(viewModel: AiWorkoutPlayerVM)

    fun showCoach(viewModel: AiWorkoutPlayerVM)

    fun showWorkoutComplete(aiWorkoutCompleteModel: AiCompleteWorkoutModel)

    fun showNotes(note: String)

    fun showSkippedCount(
      skippedCount: Int,
      aiWorkoutCompleteModel: AiCompleteWorkoutModel
    )

    fun showExerciseSetList(exerciseSets: List<ExerciseSet>)
  }

  // Most recent timer or delayed state change; it is also put into disposables, and clearing that
  // is what stops it.
  private var timerSubscription: Disposable? = null
  // Each timer start and each delayed state change clears this first, so only one countdown or
  // pending change is live at a time; pauseWorkout, onExerciseSetCompleted and the rest-skip
  // branch of advanceToSet clear it too.
  private var disposables: CompositeDisposable = CompositeDisposable()
  // The two lambdas show and hide the blocking wait; stopWorkout runs its request through this
  // counter.
  private val actionCounter = ActionCounter(
    { view?.setBlockingWait(true) },
    { view?.setBlockingWait(false) }
  )

  // Single source of UI state; each change assigns a new copy, and @Volatile makes the new
  // reference visible to every thread.
  @Volatile
  private var viewModel: AiWorkoutPlayerVM
  // Exercise id to name for the sets completed so far, filled in onExerciseSetCompleted and copied
  // into the view model.
  private val exerciseNames = HashMap<Int, String>()
  // Gives every set built in init a distinct absoluteIndex, counted across all segments in build
  // order.
  private var setCounter = 0

  init {
    // Example: a segment with 3 iterations of 2 exercises yields absoluteIndex 0 to 5, with
    // iteration one holding 0 and 1, iteration two 2 and 3, and iteration three 4 and 5.
    val segments = model
      .aiWorkoutModel
      .segments
      ?.mapIndexed { segmentIndex, segment ->
        val iterations = segment.iterations
        val sets = mutableListOf<List<ExerciseSet>>()
        // A segment with null iterations contributes no sets and therefore no repetitions.
        iterations?.forEach { iteration ->
          val iterationSets = mutableListOf<ExerciseSet>()
          // columnPosition is the content's index within its iteration, and coach notes start
          // expanded only for sets that carry notes.
          iteration.content.forEachIndexed { exerciseIndex, content ->
            iterationSets.add(
              ExerciseSet(
                absoluteIndex = setCounter++,
                segmentIndex = segmentIndex,
                setPosition = iteration.position,
                columnPosition = exerciseIndex,
                iterationId = iteration.id,
                content = content,
                isSkipped = false,
                showExpandedCoachNote = content.notes != null
              )
            )
          }
          sets.add(iterationSets)
        }
        // Grouping by columnPosition turns each exercise slot into a repetition row across
        // iterations; in the example above column 0 holds sets 0, 2 and 4 and column 1 holds 1, 3
        // and 5.
        val repetitions = sets.flatten()
          .groupBy { it.columnPosition }
          .map { (position, sets) ->
            RepetitionsVM(
              position = position,
              segmentIndex = segmentIndex,
              sets = sets
            )
          }
        SegmentVM(
          id = segment.id,
          index = segmentIndex,
          repetitions = repetitions,
          segmentType = segment.segmentType,
          segmentNameResource = segmentTypeLabels[segment.segmentType]
        )
      }.orEmpty()

    // Positions start at zero; a workout without segments gives an empty list, which pushViewModel
    // never renders.
    viewModel = AiWorkoutPlayerVM(
      workoutId = model.workoutId,
      title = model.aiWorkoutModel.name.orEmpty(),
      requirementsText = listOf(
        model.aiWorkoutModel.joinedExerciseTags().orEmpty()
      ),
      segments = segments,
      currentSegmentPosition = 0,
      currentExercisePosition = 0,
      currentSetPosition = 0,
      currentExerciseIndex = 0,
      moveToUnfinishedExercise = model.moveToUnfinishedExercise,
      wasStartedBefore = model.isStarted
    )
  }

  override fun onAttachView(view: View) {
    super.onAttachView(view)

    // The intro, shown only when the health-data feature is on, and the coach request happen only
    // on the first attach; later attaches just re-render.
    if (isFirstAttach()) {
      if (userSession.settings.features.isHealthDataAccessSupported) {
        view.showIntro()
      }
      fetchCoach()
    }

    pushViewModel()
  }

  // Counts every set whose completed flag is false or null, whether or not it is marked skipped;
  // with none left the completion screen is shown instead.
  private fun updateSkippedCount() {
    val skippedSets = viewModel.segments
      .flatMap { vm -> vm.repetitions.flatMap { it.sets } }
      .filter { it.isContentCompleted().isFalseOrNull() }
    if (skippedSets.isNotEmpty()) {
      view?.showSkippedCount(skippedSets.size, buildCompleteWorkoutModel())
    } else {
      showCompleteWorkout()
    }
  }

  // Failures are ignored and the player runs without a coach; on success the coach is stored in
  // the view model and shown.
  private fun fetchCoach() {
    disposables.add(
      coachRepo.get(userId = userSession.userId).observeOnMainThreadIfNotAlready().subscribeBy(
        onError = { DO_NOTHING() },
        onSuccess = { coach ->
          viewModel = viewModel.copy(coach = coach)
          view?.showCoach(viewModel)
        }
      )
    )
  }

  private fun showCompleteWorkout() {
    view?.showWorkoutComplete(buildCompleteWorkoutModel())
  }

  // Starts from the workout passed in and replaces each iteration's content with the current sets'
  // content, so performed values and completed flags travel with it.
  private fun buildCompleteWorkoutModel(): AiCompleteWorkoutModel {
    val incomingAiWorkout = model.aiWorkoutModel
    val updatedSegments = model.aiWorkoutModel.segments?.map { segment ->
      val updatedIterations = segment.iterations?.map { iteration ->
        val contentList = collectIterationContents(segment.id, iteration.id)
        iteration.copy(content = contentList)
      }
      segment.copy(iterations = updatedIterations)
    }
    val aiWorkoutModel = incomingAiWorkout.copy(segments = updatedSegments)
    // Title, start time and completed exercise names come from the view model rather than from the
    // incoming workout.
    return AiCompleteWorkoutModel(
      userId = model.userId,
      workoutId = model.workoutId,
      aiWorkoutModel = aiWorkoutModel,
      title = viewModel.title,
      startTime = viewModel.startWorkoutTime,
      completedExercises = viewModel.completedExercises
    )
  }

  // Returns the lowest-index set that is neither marked skipped nor completed, or null when there
  // is none.
  private fun findNextWorkingSet(): ExerciseSet? {
    val sets = viewModel.segments
      .flatMap { vm -> vm.repetitions.flatMap { it.sets } }
    return sets
      .sortedBy { it.absoluteIndex }
      .firstOrNull { currentSet ->
        !currentSet.isSkipped &&
          currentSet.isContentCompleted().isFalseOrNull()
      }
  }

  fun onPositionSelected(
    verticalPosition: Int,
    horizontalPosition: Int
  ) {
  }

  // Ignores a selection of the current position or one outside the segments or beyond their
  // repetitions. Otherwise it forwards to onPositionSelected, always when mainData is true and
  // only within the current segment when it is false.
  fun selectPosition(
    segmentPosition: Int,
    exercisePosition: Int,
    mainData: Boolean = false
  ) {
    if (viewModel.currentSegmentPosition == segmentPosition && viewModel.currentExercisePosition == exercisePosition) {
      return
    }
    val isOutOfRange =
      segmentPosition !in viewModel.segments.indices ||
        exercisePosition > viewModel.segments[segmentPosition].repetitions.size - 1
    if (isOutOfRange) {
      return
    }
    if (mainData) {
      onPositionSelected(
        verticalPosition = segmentPosition,
        horizontalPosition = exercisePosition
      )
    } else {
      if (viewModel.currentSegmentPosition == segmentPosition) {
        onPositionSelected(
          verticalPosition = segmentPosition,
          horizontalPosition = exercisePosition
        )
      }
    }
  }

  // Only the first list entry is used, to find its column; the view receives that column's sets as
  // they are held now. An empty list throws.
  fun showExerciseSets(exerciseSets: List<ExerciseSet>) {
    view?.showExerciseSetList(
      viewModel.segments[exerciseSets[0].segmentIndex]
        .repetitions[exerciseSets[0].columnPosition]
        .sets
    )
  }

  // Sets the flag on every set of the clicked set's column, not just on that set, through
  // updateRepetitionSets.
  fun expandCoachNotes(exerciseSet: ExerciseSet) {
    updateRepetitionSets(
      viewModel.segments[exerciseSet.segmentIndex]
        .repetitions[exerciseSet.columnPosition]
        .sets.map { it.copy(showExpandedCoachNote = true) }
    )
  }

  fun selectSet(
    verticalPosition: Int,
    horizontalPosition: Int
  ) {
    viewModel.isStartedInternal
    selectPosition(
      segmentPosition = verticalPosition,
      horizontalPosition,
      mainData = false
    )
  }

  // Turns a list row into a segment index by removing the rows counted by requirementsCount; e.g.
  // with one such row, row 3 selects segment 2.
  fun selectSetWithOffset(
    verticalPosition: Int,
    horizontalPosition: Int
  ) {
    viewModel.isStartedInternal
    selectPosition(
      segmentPosition = verticalPosition - viewModel.requirementsCount(),
      horizontalPosition,
      mainData = true
    )
  }

  // Clears the flag for the whole column, mirroring expandCoachNotes.
  fun collapseCoachNotes(exerciseSet: ExerciseSet) {
    updateRepetitionSets(
      viewModel.segments[exerciseSet.segmentIndex]
        .repetitions[exerciseSet.columnPosition]
        .sets.map { it.copy(showExpandedCoachNote = false) }
    )
  }

  // Moves one set through its states, only while the workout is started. A plain set with no timer
  // completes at once and one with a timer starts counting. A set still resting skips to its work
  // phase, and a paused work phase starts its work countdown. Any other state, such as finished
  // work, completes the set.
  fun advanceToSet(absoluteIndex: Int) {
    // Looked up before the position change; the later branches read this snapshot's state.
    val exerciseSet = viewModel.findSet(absoluteIndex)
    if (viewModel.isStartedInternal) {
      viewModel = viewModel.copy(
        currentSetPosition = absoluteIndex
      )
    }
    if (!viewModel.isStartedInternal) {
      return
    }

    when {
      // The set is stored as nextExerciseSet before the countdown starts; resumeWorkout reads that
      // field to scroll to the set and restart it.
      exerciseSet?.state == ExerciseSet.State.COMMON -> {
        val hasTimer =
          exerciseSet.content.restTarget > ExerciseInt(0) || exerciseSet.content.timeTarget > ExerciseInt(0)
        if (!hasTimer) {
          onExerciseSetCompleted(absoluteIndex)
        } else {
          viewModel = viewModel.copy(nextExerciseSet = exerciseSet)
          pushViewModel()
          runTimer(exerciseSet)
        }
      }

      exerciseSet?.state == ExerciseSet.State.REST
          && exerciseSet.content.restTarget > exerciseSet.content.restPerformed
          && absoluteIndex == viewModel.currentSetPosition -> {
        // Skipping the remaining rest stops the running countdown; the set goes to ACTIVE when it
        // has no time target, or else to PAUSE_WORK so its work can be started next.
        disposables.clear()
        when {
          exerciseSet.content.timeTarget.value == null -> {
            updateSetState(
              exerciseSet = exerciseSet,
              state = ExerciseSet.State.ACTIVE
            )
          }

          else -> updateSetState(
            exerciseSet = exerciseSet,
            state = ExerciseSet.State.PAUSE_WORK
          )
        }
        pushViewModel()
      }

      exerciseSet?.state == ExerciseSet.State.PAUSE_WORK -> {
        val newSegments = viewModel.segments.map { segmentVM ->
          segmentVM.copy(
            repetitions = segmentVM.repetitions.map { repetition ->
              repetition.copy(
                sets = repetition.sets.map { set ->
                  set.copy(
                    state = if (set.absoluteIndex == absoluteIndex) ExerciseSet.State.WORK else set.state
                  )
                }
              )
            }
          )
        }
        viewModel = viewModel.copy(segments = newSegments)
        pushViewModel()
        // runTimer gets the snapshot whose state is still PAUSE_WORK, which makes it count work
        // time rather than rest.
        runTimer(exerciseSet)
      }

      exerciseSet?.state == ExerciseSet.State.REST
          && absoluteIndex != viewModel.currentSetPosition -> {
        disposables.clear()
        runTimer(exerciseSet)
      }

      else -> onExerciseSetCompleted(absoluteIndex)
    }
  }

  // Stops any countdown, marks the set completed and fills each missing performed value from its
  // target, e.g. repsTarget 10 with no repsPerformed records 10. It then moves on to the next
  // incomplete set.
  fun onExerciseSetCompleted(absoluteIndex: Int) {
    disposables.clear()
    val newSegments = viewModel.segments.map { segmentVM ->
      segmentVM.copy(
        repetitions = segmentVM.repetitions.map { repetition ->
          repetition.copy(
            sets = repetition.sets.map { set ->
              if (set.absoluteIndex == absoluteIndex) {
                val activeExercise = set.content.exerciseOptions.activeExercise
                // Only non-empty names are recorded; a later set with the same exercise id
                // overwrites the earlier entry.
                if (!activeExercise.name.isNullOrEmpty()) {
                  exerciseNames[activeExercise.id] = activeExercise.name.orEmpty()
                }
                // distanceTarget is also overwritten with the performed-or-target distance, so
                // both fields end up equal.
                set.copy(
                  content = set.content.copy(
                    distancePerformed = set.content.distancePerformed ?: set.content.distanceTarget,
                    distanceTarget = set.content.distancePerformed ?: set.content.distanceTarget,
                    repsPerformed = set.content.repsPerformed ?: set.content.repsTarget,
                    resistancePerformed = set.content.resistancePerformed ?: set.content.resistanceTarget,
                    restPerformed = if (set.content.restPerformed.value != null) {
                      set.content.restPerformed
                    } else {
                      set.content.restTarget
                    },
                    timePerformed = if (set.content.timePerformed.value != null) {
                      set.content.timePerformed
                    } else {
                      set.content.timeTarget
                    },
                    completed = true
                  )
                )
              } else {
                set
              }
            }
          )
        }
      )
    }
    // A fresh HashMap is stored, so later additions to exerciseNames do not show up in this view
    // model copy.
    viewModel = viewModel.copy(
      segments = newSegments,
      completedExercises = HashMap<Int, String>(exerciseNames)
    )

    val flattenSets = viewModel.segments.flatMap { vm -> vm.repetitions.flatMap { it.sets } }
    // Candidates must lie after both the completed set and the current position; e.g. completing
    // set 2 while set 3 is already done selects set 4.
    val nextSetToCheck = flattenSets
      .sortedBy { it.absoluteIndex }
      .filter {
        it.absoluteIndex > absoluteIndex && it.absoluteIndex > viewModel.currentSetPosition
      }
      .firstOrNull { currentSet ->
        currentSet.isContentCompleted().isFalseOrNull()
      }

    when {
      // With nothing after it, the state is rendered and then either the skipped count or the
      // completion screen follows.
      nextSetToCheck == null -> {
        pushViewModel()
        updateSkippedCount()
      }

      else -> {
        // nextExerciseSet marks the set that resumeWorkout will scroll to and start.
        viewModel = viewModel.copy(
          currentSetPosition = nextSetToCheck.absoluteIndex,
          nextExerciseSet = nextSetToCheck
        )
        pushViewModel()
      }
    }
  }

  fun checkSkippedSets() {
    updateSkippedCount()
  }

  // On the first attach with moveToUnfinishedExercise set, it scrolls once to the first working
  // set and clears the flag. Otherwise it scrolls to the pending nextExerciseSet and starts its
  // timer.
  fun resumeWorkout() {
    if (isFirstAttach() && viewModel.moveToUnfinishedExercise) {
      viewModel = viewModel.copy(moveToUnfinishedExercise = false)
      val firstWorkingSet = findNextWorkingSet()
      if (firstWorkingSet != null) {
        // The scroll is posted on the main looper 100 ms later instead of running at once.
        Handler(Looper.getMainLooper()).postDelayed({
          view?.scrollToSet(
            nextExerciseSet = firstWorkingSet,
            verticallOffset = viewModel.requirementsCount()
          )
        }, 100)
      }
    } else {
      val pendingSet = viewModel.nextExerciseSet
      if (pendingSet != null) {
        view?.scrollToSet(pendingSet, viewModel.requirementsCount())
        runTimer(pendingSet)
        // Cleared after use, so the same pending set is not scrolled to and restarted twice.
        viewModel = viewModel.copy(nextExerciseSet = null)
      }
    }
  }

  fun showSetNotes(exerciseSet: ExerciseSet) {
    exerciseSet.content.notes?.let { view?.showNotes(it) }
  }

  // Stops the countdown; the set keeps its counted time and state, and advanceToSet does nothing
  // until the workout is started again.
  fun pauseWorkout() {
    disposables.clear()
    viewModel = viewModel.withStarted(false)
    pushViewModel()
  }

  // Marks the workout started and picks the set to run: the current set, unless it is missing or
  // already completed, in which case the first working set.
  fun beginWorkout() {
    disposables.clear()
    viewModel = viewModel.copy(wasStartedBefore = true)
    viewModel = viewModel.withStarted(true)
    val currentSet = viewModel.findSet(viewModel.currentSetPosition)
    val contentCompleted = currentSet == null || currentSet.isContentCompleted().isFalseOrNull().not()
    val firstSet = when {
      contentCompleted -> findNextWorkingSet()
      else -> currentSet
    }
    // No countdown is started here; the chosen set waits in nextExerciseSet for resumeWorkout.
    if (firstSet != null) {
      viewModel = viewModel.copy(nextExerciseSet = firstSet)
      pushViewModel()
    }
  }

  @SuppressLint("CheckResult")
  fun stopWorkout() {
    val workoutModel = buildCompleteWorkoutModel()

    // The model built from the current state is sent to the repository; on success the view gets a
    // model rebuilt at that moment, and on failure the error. The request is not kept in
    // disposables, so clearing the timers leaves it running.
    aiWorkoutsRepo
      .stopWorkout(workoutModel.userId, workoutModel.workoutId, workoutModel.aiWorkoutModel)
      .observeOn(AndroidSchedulers.mainThread())
      .actionCounter(actionCounter)
      .subscribeBy(
        onComplete = { view?.showWorkoutStopped(buildCompleteWorkoutModel()) },
        onError = { view?.showError(it) }
      )
  }

  // A long beep reaches the view one second later through the main looper; types other than the
  // two beeps are ignored.
  fun playHapticFeedback(audioHapticFeedbacKType: AudioHapticFeedbacKType) {
    when (audioHapticFeedbacKType) {
      AudioHapticFeedbacKType.SHORT_BEEP -> view?.playShortBeep()
      AudioHapticFeedbacKType.LONG_BEEP -> {
        Handler(Looper.getMainLooper()).postDelayed({
          view?.onLongBeepDelayed()
        }, 1000)
      }

      else -> {}
    }
  }

  // Counts one phase of nextSet each second after initDelay seconds, updating the set and
  // currentSetPosition on every tick. It counts rest while the set still owes rest and is not
  // paused for work, and work otherwise.
  fun runTimer(
    nextSet: ExerciseSet,
    initDelay: Long = 1
  ) {
    disposables.clear()

    val hasTimer =
      nextSet.content.restTarget > ExerciseInt(0) || nextSet.content.timeTarget > ExerciseInt(0)
    if (!hasTimer) {
      // nothing to count down
      return
    }

    // Example: restTarget 30 with restPerformed 0 counts rest, raising restPerformed by one per
    // tick; once restPerformed is 30, or the set is PAUSE_WORK, a later call counts work by
    // raising timeMeasured instead.
    val rest = nextSet.content.restTarget > ExerciseInt(0) &&
        nextSet.content.restTarget > nextSet.content.restPerformed &&
        nextSet.state != ExerciseSet.State.PAUSE_WORK
    timerSubscription = Observable
      .interval(initDelay, 1, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .map {
        // Every tick rebuilds all segments but changes only the matching set, then returns its new
        // copy for updateSetsAfterTick.
        viewModel = viewModel.copy(
          segments = viewModel.segments.map { segment ->
            segment.copy(
              repetitions = segment.repetitions.map { repetition ->
                repetition.copy(
                  sets = repetition.sets.map { set ->
                    set.copy(
                      content = set.content.copy(
                        restPerformed =
                          if (set.absoluteIndex == nextSet.absoluteIndex && rest) {
                            set.content.restPerformed.inc()
                          } else {
                            set.content.restPerformed
                          }
                      ),
                      state =
                        if (set.absoluteIndex == nextSet.absoluteIndex) {
                          if (rest) ExerciseSet.State.REST else ExerciseSet.State.WORK
                        } else {
                          set.state
                        },
                      timeMeasured = if (set.absoluteIndex == nextSet.absoluteIndex && !rest) {
                        set.timeMeasured.inc()
                      } else {
                        set.timeMeasured
                      }
                    )
                  }
                )
              }
            )
          },
          currentSetPosition = nextSet.absoluteIndex
        )
        viewModel.findSet(nextSet.absoluteIndex)!!
      }
      .repeatUntil {
        val currentSet = viewModel.findSet(nextSet.absoluteIndex)
        if (currentSet == null) {
          false
        } else {
          val timerValue = when {
            rest -> {
              currentSet.content.restTarget - currentSet.content.restPerformed
            }

            else -> {
              val timeLeft = currentSet.content.timeOrTarget - currentSet.timeMeasured
              if (timeLeft < ExerciseInt(0)) ExerciseInt(0) else timeLeft
            }
          }
          (timerValue.value ?: 0) != 0
        }
      }
      .subscribeBy(
        onNext = { updateSetsAfterTick(it) },
        onError = {},
        onComplete = {
          if (nextSet.content.timeOrTarget <= nextSet.timeMeasured
            && nextSet.state == ExerciseSet.State.WORK
          ) {
            advanceToSet(nextSet.absoluteIndex)
          }
        }
      ).also { timerSubscription = it }
    timerSubscription?.let { disposables.add(it) }
  }

  // Renders each tick, then ends the phase when its count is reached; both endings stop this
  // countdown, one through updateSetStateDelayed and one through advanceToSet completing the set.
  private fun updateSetsAfterTick(currentSet: ExerciseSet?) {
    pushViewModel()
    if (currentSet != null) {
      when {
        // Example: with restTarget 30 and timeTarget 45, the tick that makes restPerformed 30
        // stops the countdown, and one second later the set becomes PAUSE_WORK; without a time
        // target it becomes COMMON.
        currentSet.content.restTarget == currentSet.content.restPerformed
          && currentSet.state == ExerciseSet.State.REST -> {
          val hasTimer = currentSet.content.timeTarget.value != null &&
              currentSet.content.timeTarget.value != 0
          if (hasTimer) {
            updateSetStateDelayed(
              exerciseSet = currentSet,
              state = ExerciseSet.State.PAUSE_WORK
            )
          } else {
            updateSetStateDelayed(
              exerciseSet = currentSet,
              state = ExerciseSet.State.COMMON
            )
          }
        }

        // Work ends when timeMeasured reaches the performed or target time, and advanceToSet then
        // completes the set.
        currentSet.content.timeOrTarget <= currentSet.timeMeasured
          && currentSet.state == ExerciseSet.State.WORK -> {
          advanceToSet(currentSet.absoluteIndex)
        }
      }
    }
  }

  // Stores the saved row state for the segment without rendering; it reaches the view with the
  // next push.
  fun restoreSegmentState(
    segmentIndex: Int,
    state: Parcelable
  ) {
    viewModel = viewModel.copy(
      segments = viewModel.segments.map { segment ->
        segment.copy(
          rowState = if (segment.index == segmentIndex) state else segment.rowState
        )
      })
  }

  // Sets the same coachPhotoUrl on every set of the workout and re-renders.
  fun attachVideoUrl(url: String) {
    viewModel = viewModel.copy(
      segments = viewModel.segments.map { segment ->
        segment.copy(
          repetitions = segment.repetitions.map { repetition ->
            repetition.copy(
              sets = repetition.sets.map { it.copy(coachPhotoUrl = url) }
            )
          }
        )
      }
    )
    pushViewModel()
  }

  // Pauses first, which stops any countdown, then offers options for all sets in the chosen set's
  // column.
  fun showSetDetails(selectedSet: ExerciseSet) {
    pauseWorkout()
    view?.showSetOptions(
      selectedSet = selectedSet,
      exerciseSets = viewModel.segments[selectedSet.segmentIndex]
        .repetitions[selectedSet.columnPosition]
        .sets
    )
  }

  // Swaps in the given list as the column whose segment index and position match its first entry;
  // an empty list changes nothing.
  fun updateRepetitionSets(exerciseSets: List<ExerciseSet>) {
    val exerciseSet = exerciseSets.firstOrNull() ?: return
    val newSegments = viewModel.segments.map { segment ->
      segment.copy(
        repetitions = if (segment.index == exerciseSet.segmentIndex) {
          segment.repetitions.map { repetition ->
            repetition.copy(
              sets = if (repetition.position == exerciseSet.columnPosition) {
                exerciseSets
              } else {
                repetition.sets
              }
            )
          }
        } else {
          segment.repetitions
        }
      )
    }
    viewModel = viewModel.copy(segments = newSegments)
    pushViewModel()
  }

  // Uses the same matching as updateRepetitionSets; the incoming sets replace the column as a
  // whole, timeMeasured included.
  fun replaceRepetitionSets(exerciseSets: List<ExerciseSet>) {
    val exerciseSet = exerciseSets.firstOrNull() ?: return
    val newSegments = viewModel.segments.map { segment ->
      segment.copy(
        repetitions = if (segment.index == exerciseSet.segmentIndex) {
          segment.repetitions.map { repetition ->
            repetition.copy(
              sets = if (repetition.position == exerciseSet.columnPosition) {
                exerciseSets
              } else {
                repetition.sets
              }
            )
          }
        } else {
          segment.repetitions
        }
      )
    }
    viewModel = viewModel.copy(segments = newSegments)
    pushViewModel()
  }

  // Copies the incoming values into the first entry's column but keeps each existing set's
  // timeMeasured, so a running count is not reset.
  fun applySetValues(exerciseSets: List<ExerciseSet>) {
    val firstSet = exerciseSets.firstOrNull() ?: return
    val newSegments = viewModel.segments.mapIndexed { segmentIndex, segmentVM ->
      segmentVM.copy(
        repetitions = if (segmentIndex == firstSet.segmentIndex) {
          segmentVM.repetitions.mapIndexed { repetitionIndex, repetition ->
            repetition.copy(
              sets = if (repetitionIndex == firstSet.columnPosition) {
                // Sets are paired by list index, not by absoluteIndex: the incoming list needs at
                // least as many entries as the column, and extra entries are dropped.
                repetition.sets.mapIndexed { setIndex, set ->
                  exerciseSets[setIndex].copy(
                    timeMeasured = set.timeMeasured
                  )
                }
              } else {
                repetition.sets
              }
            )
          }
        } else {
          segmentVM.repetitions
        }
      )
    }
    viewModel = viewModel.copy(
      segments = newSegments
    )
    pushViewModel()
  }

  // Changes only the matching set's state and does not render; callers push afterwards.
  private fun updateSetState(exerciseSet: ExerciseSet, state: ExerciseSet.State) {
    viewModel = viewModel.copy(
      segments = viewModel.segments.map { segment ->
        segment.copy(
          repetitions = segment.repetitions.map { repetition ->
            repetition.copy(
              sets = repetition.sets.map { set ->
                set.copy(
                  state = if (set.absoluteIndex == exerciseSet.absoluteIndex) state else set.state
                )
              })
          })
      }
    )
  }

  // Applies the state change one second later, once, and then renders; clearing disposables first
  // stops the countdown that triggered it.
  private fun updateSetStateDelayed(
    exerciseSet: ExerciseSet,
    state: ExerciseSet.State
  ) {
    disposables.clear()
    timerSubscription = Observable
      .interval(1, 1, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .map { updateSetState(exerciseSet, state) }
      .take(1)
      .subscribe {
        pushViewModel()
      }
    timerSubscription?.let { disposables.add(it) }
  }

  // region internal
  private fun pushViewModel() {
    // Nothing is rendered for a workout without segments.
    if (viewModel.segments.isNotEmpty()) {
      view?.renderViewModel(viewModel)
    }
  }

  // Rebuilds one iteration's content list by walking the segment's columns in order and taking
  // that iteration's set from each, e.g. two exercises give column 0's content, then column 1's.
  // An unknown segment id gives an empty list.
  private fun collectIterationContents(
    segmentId: Int,
    iterationId: Int
  ): List<AiContent> {
    val updatedContent = mutableListOf<AiContent>()
    val segment = viewModel.segments.firstOrNull { it.id == segmentId }
    segment?.repetitions?.forEach { repetition ->
      val sets = repetition.sets.filter { it.iterationId == iterationId }
      sets.forEach { it.content.let(updatedContent::add) }
    }
    return updatedContent
  }

  // endregion
}
