/*
 * Screen-scoped Dagger component that injects CustomGroupDetailsFragment, using UserComponent's
 * bindings and CustomGroupDetailsModule.
 */
package com.quanebex.app.ui.clientgroups

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [CustomGroupDetailsModule::class])
interface CustomGroupDetailsComponent {
    fun inject(fragment: CustomGroupDetailsFragment)
}
