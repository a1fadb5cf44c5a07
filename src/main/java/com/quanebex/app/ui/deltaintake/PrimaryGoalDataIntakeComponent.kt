/*
 * Screen-scoped Dagger component that combines PrimaryGoalDataIntakeModule with UserComponent's
 * bindings to inject PrimaryGoalDataIntakeFragment.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [(PrimaryGoalDataIntakeModule::class)]
)
interface PrimaryGoalDataIntakeComponent {
    fun inject(view: PrimaryGoalDataIntakeFragment)
}
