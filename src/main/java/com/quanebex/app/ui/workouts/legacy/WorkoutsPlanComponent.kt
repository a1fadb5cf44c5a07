/*
 * Dagger component for the plan selector screen, built from UserComponent and WorkoutsPlanModule
 * under ScreenScope.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [WorkoutsPlanModule::class])
interface WorkoutsPlanComponent {
    fun inject(workoutsPlanThingFragment: WorkoutsPlanSelectorFragment)
}
