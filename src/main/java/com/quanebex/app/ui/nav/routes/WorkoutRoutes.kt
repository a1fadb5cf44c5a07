/*
 * Opens the workout screens. The open* methods differ only in which WorkoutsLauncherModel factory
 * they call, and all of them pass through launchWorkoutsLauncher along with the caller's
 * requestCode. The personal-info dialog passes its requestCode the same way, while the goal
 * selector, plan selector and main workouts list are started as fragments.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.LegacyFitnessGoal
import com.quanebex.app.domain.LegacyFitnessPlan
import com.quanebex.app.domain.LegacyWorkout
import com.quanebex.app.domain.Measurements
import com.quanebex.app.ui.nav.NavManager
import com.quanebex.app.ui.workouts.WorkoutArguments
import com.quanebex.app.ui.workouts.WorkoutsFragment
import com.quanebex.app.ui.workouts.legacy.WorkoutGoalModel
import com.quanebex.app.ui.workouts.legacy.WorkoutsGoalSelectorFragment
import com.quanebex.app.ui.workouts.legacy.WorkoutsLauncherFragment
import com.quanebex.app.ui.workouts.legacy.WorkoutsLauncherModel
import com.quanebex.app.ui.workouts.legacy.WorkoutsPersonalInfoDialogFragment
import com.quanebex.app.ui.workouts.legacy.WorkoutsPlanSelectorFragment
import com.vi.datasdk.R

class WorkoutRoutes(private val navManager: NavManager) {

    /**
     * Every open route goes through here, so the launcher always opens with showDialog, taking
     * the model and requestCode together as arguments.
     */
    private fun launchWorkoutsLauncher(model: WorkoutsLauncherModel, requestCode: Int) {
        navManager
            .withArgs(model, requestCode)
            .showDialog(WorkoutsLauncherFragment())
    }

    fun openWorkoutLauncher(requestCode: Int) =
        launchWorkoutsLauncher(WorkoutsLauncherModel.landingPage(), requestCode)

    fun openWorkoutLogsLauncher(requestCode: Int) =
        launchWorkoutsLauncher(WorkoutsLauncherModel.logs(), requestCode)

    fun openPlanGoalWorkout(fitnessPlan: LegacyFitnessPlan, fitnessGoal: LegacyFitnessGoal, requestCode: Int) =
        launchWorkoutsLauncher(WorkoutsLauncherModel.forPlan(fitnessPlan, fitnessGoal), requestCode)

    fun openDefaultWorkoutLauncher(requestCode: Int) =
        launchWorkoutsLauncher(WorkoutsLauncherModel.schedule(), requestCode)

    fun openLegacyWorkout(workout: LegacyWorkout, requestCode: Int) =
        launchWorkoutsLauncher(WorkoutsLauncherModel.forWorkout(workout), requestCode)

    /**
     * The bare id is wrapped in a LegacyWorkout with only workoutId given, then follows the same
     * path as openLegacyWorkout, ending in launchWorkoutsLauncher.
     */
    fun openWorkoutById(workoutId: String, requestCode: Int) =
        openLegacyWorkout(LegacyWorkout(workoutId = workoutId), requestCode)

    // WorkoutsPersonalInfoDialogFragment
    fun showPersonalInfoDialog(measurements: Measurements, requestCode: Int) {
        // Measurements and requestCode go in as two separate arguments, the same pairing the
        // launcher uses for its model.
        navManager
            .withArgs(measurements, requestCode)
            .showDialog(WorkoutsPersonalInfoDialogFragment())
    }

    // WorkoutsGoalSelectorFragment
    fun showGoalSelector(fitnessPlan: LegacyFitnessPlan, containerId: Int = R.id.container) {
        // The plan is wrapped in a WorkoutGoalModel. containerId defaults to R.id.container, but
        // callers may place the selector in another container.
        navManager
            .withArgs(WorkoutGoalModel(fitnessPlan))
            .startFragment(containerId, WorkoutsGoalSelectorFragment())
    }

    // WorkoutsPlanSelectorFragment
    fun showPlanSelector(user: User, containerId: Int = R.id.container) {
        navManager
            .withArgs(user)
            .startFragment(containerId, WorkoutsPlanSelectorFragment())
    }

    // WorkoutsFragment
    fun showWorkouts(workoutArguments: WorkoutArguments = WorkoutArguments(false)) {
            // Unlike showGoalsAndStats, the back stack is popped and disabled before withArgs, and
            // this happens on every call rather than behind a flag. Callers that omit the argument
            // get WorkoutArguments(false).
            navManager
                .popAllBackStack()
                .disableBackStack()
                .withArgs(workoutArguments)
                .startFragment(R.id.container, WorkoutsFragment())
    }
}
