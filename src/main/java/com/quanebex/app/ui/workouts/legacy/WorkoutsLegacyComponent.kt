/*
 * Dagger component for the workouts screen that combines WorkoutsLegacyModule with bindings
 * exposed by UserComponent to inject WorkoutsFragment.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(
    modules = [WorkoutsLegacyModule::class],
    dependencies = [UserComponent::class]
)
interface WorkoutsLegacyComponent {
    fun inject(fragment: WorkoutsFragment)
}
