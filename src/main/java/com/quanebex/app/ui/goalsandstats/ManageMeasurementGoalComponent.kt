/*
 * Dagger component for the measurement-goal screen, which gets bindings from UserComponent and
 * ManageMeasurementGoalModule and injects them into ManageMeasurementGoalFragment.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(
        dependencies = [UserComponent::class],
        modules = [ManageMeasurementGoalModule::class]
)
interface ManageMeasurementGoalComponent {
    fun inject(fragment: ManageMeasurementGoalFragment)
}
