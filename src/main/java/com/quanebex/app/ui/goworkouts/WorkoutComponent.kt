/*
 * Dagger component for one screen scope, using the user component and WorkoutModule to inject
 * WorkoutFragment.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [WorkoutModule::class]
)
interface WorkoutComponent {
    fun inject(fragment: WorkoutFragment)
}
