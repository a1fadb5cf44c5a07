/*
 * Screen-scoped Dagger component that injects the workout preview fragment, drawing on the user
 * component and the preview module.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import com.quanebex.app.ui.aiworkouts.preview.AiWorkoutPreviewFragment
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [AiWorkoutPreviewModule::class]
)
interface AiWorkoutPreviewComponent {

    fun inject(fragment: AiWorkoutPreviewFragment)
}
