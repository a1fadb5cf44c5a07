/*
 * Screen-scoped Dagger component that builds PasswordModule on top of UserComponent bindings and
 * injects PasswordFragment.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = arrayOf(UserComponent::class), modules = arrayOf(PasswordModule::class))
interface PasswordComponent {
  fun inject(fragment: PasswordFragment)
}
