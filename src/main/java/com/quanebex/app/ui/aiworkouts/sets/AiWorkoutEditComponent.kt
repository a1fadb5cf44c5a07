package com.quanebex.app.ui.aiworkouts.sets

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

/**
 * Screen-scoped graph for the set editor. User-level bindings come from UserComponent.
 */
@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [AiWorkoutEditModule::class])
interface AiWorkoutEditComponent {
    fun inject(fragment: AiWorkoutEditDialogFragment)
}
