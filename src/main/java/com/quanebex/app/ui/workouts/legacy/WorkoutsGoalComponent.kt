/*
 * Dagger component for a single screen scope that takes its dependencies from UserComponent and
 * WorkoutsGoalModule and injects WorkoutsGoalSelectorFragment.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [WorkoutsGoalModule::class])
interface WorkoutsGoalComponent {
    fun inject(f: WorkoutsGoalSelectorFragment)
}
