/*
 * Screen-scoped Dagger component that adds PasswordModule's bindings to UserComponent's and
 * injects PasswordFragment.
 */
package com.quanebex.app.ui.login.healthy

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(modules = arrayOf(PasswordModule::class), dependencies = arrayOf(UserComponent::class))
interface PasswordComponent {
    fun inject(fragment: PasswordFragment)
}
