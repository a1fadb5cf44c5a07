/*
 * Dagger component for the difficulty intake screen; it draws on the user component's bindings and
 * injects DifficultyDataIntakeFragment.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [DifficultyDataIntakeModule::class]
)
interface DifficultyDataIntakeComponent {
    fun inject(fragment: DifficultyDataIntakeFragment)
}
