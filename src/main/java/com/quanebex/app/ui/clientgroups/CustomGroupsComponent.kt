/*
 * Screen-scoped Dagger component that injects CustomGroupsFragment, using UserComponent's bindings
 * and CustomGroupsModule.
 */
package com.quanebex.app.ui.clientgroups

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [CustomGroupsModule::class])
interface CustomGroupsComponent {
    fun inject(fragment: CustomGroupsFragment)
}
