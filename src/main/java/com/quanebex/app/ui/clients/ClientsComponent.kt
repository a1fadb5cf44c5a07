/*
 * A screen-scoped Dagger component that injects ClientsFragment, drawing its bindings from
 * UserComponent and ClientsModule.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [ClientsModule::class])
interface ClientsComponent {

    fun inject(fragment: ClientsFragment)
}
