/*
 * Dagger component that takes user-level bindings from UserComponent, adds SelectDurationModule
 * under ScreenScope, and injects SelectDurationFragment.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
        dependencies = [UserComponent::class],
        modules = [SelectDurationModule::class]
)
interface SelectDurationComponent {
    fun inject(fragment: SelectDurationFragment)
}
