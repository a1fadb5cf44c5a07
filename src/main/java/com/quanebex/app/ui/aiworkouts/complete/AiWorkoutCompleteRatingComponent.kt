/*
 * Dagger component for one rating screen: it combines the rating module with user-level
 * dependencies to build the presenter, then injects it into the fragment.
 */
package com.quanebex.app.ui.aiworkouts.complete

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    modules = [AiWorkoutCompleteRatingModule::class],
    dependencies = [UserComponent::class]
)
interface AiWorkoutCompleteRatingComponent {
    fun inject(fragment: AiWorkoutCompleteRatingFragment)
}
