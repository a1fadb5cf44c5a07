/*
 * Screen-scoped Dagger component built on UserComponent and LoginModule that injects
 * LoginFragment.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [LoginModule::class])
interface LoginComponent {

    fun inject(fragment: LoginFragment)

}
