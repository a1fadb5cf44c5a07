/*
 * Screen-scoped Dagger component that takes bindings from UserComponent and
 * ClientsTabLastFilterModule to inject ClientsTabLastFilterFragment.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(dependencies = [(UserComponent::class)], modules = [(ClientsTabLastFilterModule::class)])
interface ClientsTabLastFilterComponent {
    fun inject(fragment: ClientsTabLastFilterFragment)
}
