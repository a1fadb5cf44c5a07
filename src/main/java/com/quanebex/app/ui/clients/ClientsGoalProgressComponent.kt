/*
 * Dagger component that injects ClientsGoalProgressFragment in screen scope, with dependencies
 * from UserComponent and ClientsGoalProgressModule.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [ClientsGoalProgressModule::class]
)
interface ClientsGoalProgressComponent {
    fun inject(target: ClientsGoalProgressFragment)
}
