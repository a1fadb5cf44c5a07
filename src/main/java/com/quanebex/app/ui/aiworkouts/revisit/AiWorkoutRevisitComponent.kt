package com.quanebex.app.ui.aiworkouts.revisit

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

/**
 * Screen-scoped graph for the revisit screen. The fragment has no injected fields, so inject only
 * ties the screen to the user scope.
 */
@ScreenScope
@Component(dependencies = [UserComponent::class])
interface AiWorkoutRevisitComponent {
    fun inject(fragment: AiWorkoutRevisitFragment)
}
