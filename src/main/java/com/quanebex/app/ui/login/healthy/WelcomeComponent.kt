/*
 * Screen-scoped Dagger component that builds on UserComponent's bindings plus WelcomeModule and
 * injects WelcomeFragment.
 */
package com.quanebex.app.ui.login.healthy

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [WelcomeModule::class])
interface WelcomeComponent {
    fun inject(fragment: WelcomeFragment)
}
