/*
 * Dagger component for the workout-complete screen, scoped to ScreenScope, that injects
 * WorkoutCompleteFragment using bindings from UserComponent and WorkoutCompleteModule.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [
        UserComponent::class
    ],
    modules = [
        WorkoutCompleteModule::class
    ]
)
interface WorkoutCompleteComponent {
    fun inject(fragment: WorkoutCompleteFragment)
}
