/*
 * Screen-scoped Dagger component that depends on UserComponent and injects the AI workout feedback
 * fragment.
 */
package com.quanebex.app.ui.aiworkouts.feedback

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class])
interface AiWorkoutFeedbackComponent {
    fun inject(aiFeedbackFragment: AiWorkoutFeedbackFragment)
}
