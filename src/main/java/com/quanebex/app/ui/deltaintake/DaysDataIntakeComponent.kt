/*
 * Dagger component for the workout-days screen; it draws on the user component's bindings and
 * injects DaysDataIntakeFragment.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [DaysDataIntakeModule::class]
)
interface DaysDataIntakeComponent {
    fun inject(fragment: DaysDataIntakeFragment)
}
