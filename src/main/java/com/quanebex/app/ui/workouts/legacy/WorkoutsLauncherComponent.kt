/*
 * A screen-scoped Dagger component that combines UserComponent bindings with
 * WorkoutsLauncherModule to inject WorkoutsLauncherFragment.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [WorkoutsLauncherModule::class]
)
interface WorkoutsLauncherComponent {
    fun inject(fragment: WorkoutsLauncherFragment)
}
