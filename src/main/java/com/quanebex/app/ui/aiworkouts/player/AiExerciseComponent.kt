/*
 * Screen-scoped Dagger component that takes user-level bindings from UserComponent and injects the
 * alternatives fragment.
 */
package com.quanebex.app.ui.aiworkouts.player

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [AiExerciseAlternativesModule::class])
interface AiExerciseComponent {

    fun inject(fragment: AiExerciseAlternativesFragment)
}
