/*
 * Dagger component in screen scope that builds on UserComponent and LoginModule to inject
 * LoginFragment.
 */
package com.quanebex.app.ui.login.healthy

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [LoginModule::class])
interface LoginComponent {
    fun inject(fragment: LoginFragment)
}
