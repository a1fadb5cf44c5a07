/*
 * Dagger component that injects WorkoutsPersonalInfoDialogFragment from WorkoutsPersonalInfoModule
 * and bindings exposed by UserComponent, under ScreenScope.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(
    modules = [WorkoutsPersonalInfoModule::class],
    dependencies = [UserComponent::class]
)
interface WorkoutsPersonalInfoComponent {
    fun inject(dialogFragment: WorkoutsPersonalInfoDialogFragment)
}
