/*
 * Dagger component for the workout player screen, drawing on UserComponent's bindings and the
 * player module to inject the fragment.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
        dependencies = arrayOf(UserComponent::class),
        modules = arrayOf(WorkoutPlayerModule::class))
interface WorkoutPlayerComponent {
    fun inject(fragment: WorkoutPlayerFragment)
}
