/*
 * Dagger component for the select-clients screen, built on UserComponent and SelectClientsModule
 * to inject SelectClientsFragment.
 */
package com.quanebex.app.ui.clientgroups

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [SelectClientsModule::class]
)
interface SelectClientsComponent {
    fun inject(fragment: SelectClientsFragment)
}
