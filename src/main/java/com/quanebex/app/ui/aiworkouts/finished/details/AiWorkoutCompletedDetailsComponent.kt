/*
 * Dagger component that injects the completed-details fragment, scoped to one screen, drawing
 * bindings from its module and from the user component.
 */
package com.quanebex.app.ui.aiworkouts.finished.details

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(
    modules = [AiWorkoutCompletedDetailsModule::class],
    dependencies = [UserComponent::class]
)
interface AiWorkoutCompletedDetailsComponent {
    fun inject(fragment: AiWorkoutCompletedDetailsFragment)
}
