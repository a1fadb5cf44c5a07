/*
 * Dagger component for the goal-type picker that takes user-level bindings from UserComponent and
 * injects the fragment.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [SelectMeasurementGoalTypeModule::class]
)
interface SelectMeasurementGoalTypeComponent {
    fun inject(fragment: SelectMeasurementGoalTypeFragment)
}
