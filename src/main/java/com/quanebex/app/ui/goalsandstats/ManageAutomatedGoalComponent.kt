/*
 * Screen-scoped Dagger component built on UserComponent with ManageAutomatedGoalModule, injecting
 * dependencies into ManageAutomatedGoalFragment.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [ManageAutomatedGoalModule::class])
interface ManageAutomatedGoalComponent {
    fun inject(fragment: ManageAutomatedGoalFragment)
}
