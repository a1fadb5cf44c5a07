/*
 * This describes which workouts destination the launcher should open, carrying only the data that
 * destination needs. The private constructor forces creation through the companion factories, so
 * each Type comes with exactly the fields the presenter expects for it.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.domain.LegacyFitnessGoal
import com.quanebex.app.domain.LegacyFitnessPlan
import com.quanebex.app.domain.LegacyWorkout

/**
 * A model for determining the workouts module workflow
 */
data class WorkoutsLauncherModel private constructor(
    val type: Type,
    val workout: LegacyWorkout? = null,
    val fitnessPlan: LegacyFitnessPlan? = null,
    val fitnessGoal: LegacyFitnessGoal? = null
) {

  enum class Type {
    LANDING_PAGE,
    WORKOUT,
    PLAN,
    LOGS,
    SCHEDULE
  }

  companion object {
    fun landingPage() = WorkoutsLauncherModel(Type.LANDING_PAGE)

    fun forWorkout(workout: LegacyWorkout) = WorkoutsLauncherModel(Type.WORKOUT, workout = workout)

    /**
     * PLAN is the only type that sets both plan and goal.
     */
    fun forPlan(fitnessPlan: LegacyFitnessPlan,
                fitnessGoal: LegacyFitnessGoal) = WorkoutsLauncherModel(Type.PLAN, fitnessPlan = fitnessPlan, fitnessGoal = fitnessGoal)

    fun logs() = WorkoutsLauncherModel(Type.LOGS)

    fun schedule() = WorkoutsLauncherModel(Type.SCHEDULE)
  }
}
