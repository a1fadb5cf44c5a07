/*
 * Screen-scoped Dagger component that takes bindings from UserComponent and
 * ClientsTabGoalsFilterModule to inject ClientsTabGoalsFilterFragment.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(dependencies = [(UserComponent::class)],
    modules = [(ClientsTabGoalsFilterModule::class)])
interface ClientsTabGoalsFilterComponent {
    fun inject(fragment: ClientsTabGoalsFilterFragment)
}
