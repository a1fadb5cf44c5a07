/*
 * Screen-scoped Dagger component that draws user-level bindings from UserComponent, adds
 * AiWorkoutPlayerModule, and injects them into AiWorkoutPlayerFragment.
 */
package com.quanebex.app.ui.aiworkouts

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerFragment
import dagger.Component

@ScreenScope
@Component(
  dependencies = [UserComponent::class],
  modules = [AiWorkoutPlayerModule::class]
)
interface AiWorkoutPlayerComponent {
  fun inject(fragment: AiWorkoutPlayerFragment)
}
