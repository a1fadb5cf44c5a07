/*
 * Screen-scoped Dagger component that combines UserComponent bindings with ManageDigitalKeyModule
 * to inject ManageDigitalKeyFragment.
 */
package com.quanebex.app.ui.digitalkey

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = arrayOf(UserComponent::class), modules = arrayOf(ManageDigitalKeyModule::class))
interface ManageDigitalKeyComponent {
    fun inject(fragment: ManageDigitalKeyFragment)
}
