/*
 * Routes for the workout flow: the workout overview, countdown, player and completion screens,
 * each defaulting to the main container. Every route wraps its inputs in one model passed through
 * withArgs before startFragment. Countdown and player can register a back-stack action that calls
 * popBackStack before pushing. The completion route registers one that calls popToRoot.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.HistoryContent
import com.quanebex.app.domain.Workout
import com.quanebex.app.domain.WorkoutSegment
import com.quanebex.app.ui.goworkouts.CountdownFragment
import com.quanebex.app.ui.goworkouts.CountdownModel
import com.quanebex.app.ui.goworkouts.WorkoutCompleteFragment
import com.quanebex.app.ui.goworkouts.WorkoutCompleteModel
import com.quanebex.app.ui.goworkouts.WorkoutFragment
import com.quanebex.app.ui.goworkouts.WorkoutModel
import com.quanebex.app.ui.goworkouts.WorkoutPlayerFragment
import com.quanebex.app.ui.goworkouts.WorkoutPlayerModel
import com.quanebex.app.ui.nav.NavManager
import com.quanebex.app.utils.kotlin.popToRoot
import com.vi.datasdk.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class GoWorkoutRoutes(private val navManager: NavManager) {

    // region show routes

    fun showCountdown(
        contentItem: ContentItem,
        workout: Workout,
        segment: WorkoutSegment,
        exerciseContent: ExerciseContent,
        containerResId: Int = R.id.container,
        popBackStack: Boolean = false
    ) {
        val navigation = navManager.withArgs(CountdownModel(contentItem, workout, segment, exerciseContent))
        // When popBackStack is true, the action calls popBackStack on the manager handed to it;
        // otherwise no action is set.
        if (popBackStack) navigation.setBackStackAction { it.popBackStack() }
        navigation.startFragment(containerResId, CountdownFragment())
    }

    fun showWorkoutPlayer(
        isPreview: Boolean,
        contentItem: ContentItem,
        workout: Workout,
        segment: WorkoutSegment,
        exerciseContent: ExerciseContent,
        containerResId: Int = R.id.container,
        popBackStack: Boolean = false
    ) {
        // look up the stored option state at the exercise's position in the preview list
        val exercisePosition = workout.allExercisesPreviewList.indexOfFirst { exerciseContent.id == it.id }
        // indexOfFirst gives -1 for an exercise missing from the preview list, and getOrNull(-1)
        // returns null. Position 3 in a three-entry state list also gives null, so
        // preferredExerciseOption gets null in both cases.
        val preferredExerciseOption = exerciseContent.preferredExerciseOption(workout.state.exerciseOptionStates.getOrNull(exercisePosition))

        val navigation = navManager.withArgs(
            WorkoutPlayerModel(
                isPreview,
                contentItem,
                workout,
                segment,
                exerciseContent,
                preferredExerciseOption
            )
        )
        if (popBackStack) navigation.setBackStackAction { it.popBackStack() }
        navigation.startFragment(containerResId, WorkoutPlayerFragment())
    }

    fun showWorkout(
        contentItem: ContentItem,
        containerResId: Int = R.id.container
    ) {
        navManager.withArgs(WorkoutModel(contentItem))
            .startFragment(containerResId, WorkoutFragment())
    }

    /**
     * endWorkoutTime defaults to the current time in UTC, read at each call, and
     * exerciseRunningTime defaults to null.
     */
    fun showWorkoutComplete(
        contentItem: ContentItem,
        historyContent: HistoryContent,
        startWorkoutTime: DateTime,
        endWorkoutTime: DateTime = DateTime(DateTimeZone.UTC),
        exerciseRunningTime: List<Pair<DateTime, DateTime>>? = null,
        containerResId: Int = R.id.container
    ) {
        // The action is set on navManager itself before withArgs, with popToRoot as its body,
        // rather than on the chain that follows.
        navManager.setBackStackAction { it.popToRoot() }
        navManager.withArgs(
            WorkoutCompleteModel(
                contentItem,
                historyContent,
                startWorkoutTime,
                endWorkoutTime,
                exerciseRunningTime
            )
        )
            .startFragment(containerResId, WorkoutCompleteFragment())
    }

    // endregion show routes
}
