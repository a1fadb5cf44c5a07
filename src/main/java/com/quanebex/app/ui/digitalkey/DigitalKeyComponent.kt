/*
 * Screen-scoped Dagger component that takes bindings from UserComponent plus DigitalKeyModule and
 * injects DigitalKeyFragment.
 */
package com.quanebex.app.ui.digitalkey

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = arrayOf(UserComponent::class), modules = arrayOf(DigitalKeyModule::class))
interface DigitalKeyComponent {
    fun inject(fragment: DigitalKeyFragment)
}
