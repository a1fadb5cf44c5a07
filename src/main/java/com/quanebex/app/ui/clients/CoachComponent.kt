/*
 * Screen-scoped Dagger component that takes bindings from UserComponent and CoachModule to inject
 * CoachFragment.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [CoachModule::class])
interface CoachComponent {
    fun inject(target: CoachFragment)
}
