/*
 * Screen-scoped Dagger component that injects the preview details fragment from the user component
 * and the details module.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [AiWorkoutPreviewDetailsModule::class]
)
interface AiWorkoutPreviewDetailsComponent {

    fun inject(fragment: AiWorkoutPreviewDetailsFragment)
}
