/*
 * Screen-scoped Dagger component that injects ExerciseFragment using ExerciseModule, with further
 * bindings from the UserComponent dependency.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(modules = [ExerciseModule::class], dependencies = [UserComponent::class])
interface ExerciseComponent {
    fun inject(fragment: ExerciseFragment)
}
