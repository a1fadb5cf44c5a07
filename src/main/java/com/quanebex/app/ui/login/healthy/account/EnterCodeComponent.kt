/*
 * Dagger component for the enter-code screen, using UserComponent and EnterCodeModule bindings to
 * inject EnterCodeFragment.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [EnterCodeModule::class])
interface EnterCodeComponent {
    fun inject(fragment: EnterCodeFragment)
}
