/*
 * Dagger component for the alternatives screen: it draws on UserComponent and AiExerciseModule and
 * injects AiExerciseFragment within screen scope.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@Component(modules = [(AiExerciseModule::class)], dependencies = [(UserComponent::class)])
@ScreenScope
interface AiExerciseComponent {
    fun inject(fragment: AiExerciseFragment)
}
