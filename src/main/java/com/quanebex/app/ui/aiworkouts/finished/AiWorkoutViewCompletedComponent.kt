/*
 * Dagger component at screen scope, building on UserComponent bindings, that injects the
 * completed-workout fragment.
 */
package com.quanebex.app.ui.aiworkouts.finished

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [(UserComponent::class)], modules = [(AiWorkoutViewCompletedModule::class)])
interface AiWorkoutViewCompletedComponent {
    fun inject(fragment: AiWorkoutViewCompletedFragment)
}
